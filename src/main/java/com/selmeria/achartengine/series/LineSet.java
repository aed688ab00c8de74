package com.selmeria.achartengine.series;

/**
 * <b>普通数据集</b> of a date line chart. DateSeriesFactory takes one but reads nothing from it.
 */
public class LineSet {
}
