/*
 * Carries daily exercise figures: a company rank and a daily target as Integer, a prebuilt ranking
 * sentence, and a total distance as BigDecimal. Nothing here computes these values.
 */
package com.selmeria.tyhealth.entity.hut;

import java.math.BigDecimal;

public class DaySports {
    /**
     * companyOrder and daySportTarget are boxed Integer fields that start null, so unboxing either
     * into an int before its setter has run throws a NullPointerException.
     */
    private Integer companyOrder;//公司排名
    private Integer daySportTarget; //当日运动目标
    private String orderMessage; //“您今天已经达到公司第2名，超过60%的同事和尚未行动的同事”
    /**
     * BigDecimal keeps the distance exact. Compare distances with compareTo, because equals also
     * checks scale, so 1.0 and 1.00 are not equal.
     */
    private BigDecimal totalDistance;// 总距离   千米

    public BigDecimal getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(BigDecimal totalDistance) {
        this.totalDistance = totalDistance;
    }

    public Integer getCompanyOrder() {
        return companyOrder;
    }

    public void setCompanyOrder(Integer companyOrder) {
        this.companyOrder = companyOrder;
    }

    public Integer getDaySportTarget() {
        return daySportTarget;
    }

    public void setDaySportTarget(Integer daySportTarget) {
        this.daySportTarget = daySportTarget;
    }

    public String getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(String orderMessage) {
        this.orderMessage = orderMessage;
    }
}
