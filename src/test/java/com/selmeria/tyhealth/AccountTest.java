/*
 * Drives the account screens through Robolectric against the stub server inherited from
 * AppTestBase. Each test launches or logs in, types into fields by id and clicks, then waits for a
 * toast or for the screen to finish. Success is proven by logging in again with the new
 * credentials, since login only returns once the main screen starts. SMS codes are read back from
 * the server's stored smsCodes object through sentCode, so a test must trigger the send before
 * calling it.
 */
package com.selmeria.tyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.Intent;

import com.selmeria.tyhealth.activity.EditPasswordActivity;
import com.selmeria.tyhealth.activity.LoginActivity;
import com.selmeria.tyhealth.activity.PasswordUpdateActivity;
import com.selmeria.tyhealth.activity.PasswordUpdateNew;
import com.selmeria.tyhealth.activity.ProductGuideActivity;
import com.selmeria.tyhealth.activity.SmsValidateActivity;
import com.selmeria.tyhealth.activity.StillMoreActivity;
import com.selmeria.tyhealth.activity.UserRegistration;

/** Registration, forgotten password, password changes, first-run guide. */
public class AccountTest extends AppTestBase {

	private static String sentCode(String mobile) {
		// Polls under the server lock until an smsCodes entry exists for that mobile; if no code
		// was ever sent, waitUntil fails after its timeout.
		waitUntil("the SMS code", () -> server.db.has("smsCodes") && server.db.getAsJsonObject("smsCodes").has(mobile));
		return server.db.getAsJsonObject("smsCodes").get(mobile).getAsString();
	}

	@Test
	public void registeredAccountCanLogIn() {
		LoginActivity login = launch();
		click(login, R.id.new_people);
		UserRegistration reg = follow(login, UserRegistration.class);
		type(reg, R.id.user_name, "赵敏");
		type(reg, R.id.user_number, "12345");
		type(reg, R.id.telephone_nomer, "13700000004");
		type(reg, R.id.password, "abc123");
		type(reg, R.id.once_password, "abc123");
		click(reg, R.id.btn_sure);
		// A five-digit ID number is refused by the screen itself before any server call, so the
		// toast is read at once without waiting.
		assertEquals("输入身份证有误！请重新输入", toast());

		type(reg, R.id.user_number, "110101198503121239");
		click(reg, R.id.btn_verify);
		waitUntil("the code's answer", () -> "验证码已发送".equals(toast()));
		// The code is taken from the server's store, so the test does not depend on its value.
		type(reg, R.id.verify_num, sentCode("13700000004"));
		click(reg, R.id.btn_sure);
		waitUntil("registration", reg::isFinishing);
		assertEquals("注册成功", toast());
		// The new account is expected at index 3 of the server's accounts array.
		assertEquals("赵敏", server.db.getAsJsonArray("accounts").get(3).getAsJsonObject().get("name").getAsString());

		login("13700000004", "abc123");
	}

	@Test
	public void forgottenPasswordIsResetWithTheSmsCode() {
		LoginActivity login = launch();
		click(login, R.id.rest_password);
		SmsValidateActivity sms = follow(login, SmsValidateActivity.class);
		type(sms, R.id.et_mobile, "13900000002");
		click(sms, R.id.btn_verify);
		String code = sentCode("13900000002");

		// Types a code that surely differs from the real one: "111111" if the sent code is
		// "000000", otherwise "000000".
		type(sms, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
		click(sms, R.id.btn_next);
		EditPasswordActivity wrong = follow(sms, EditPasswordActivity.class);
		type(wrong, R.id.et_new_pwd, "newpass1");
		type(wrong, R.id.et_re_pwd, "newpass1");
		click(wrong, R.id.pc_bt_submit);
		// The wrong code is only refused on submit, after the new-password page has already
		// opened.
		waitUntil("the refusal", () -> "验证码错误".equals(toast()));

		// The second attempt types the first code again without requesting a new one, so that code
		// must still be accepted.
		click(login, R.id.rest_password);
		SmsValidateActivity again = follow(login, SmsValidateActivity.class);
		type(again, R.id.et_mobile, "13900000002");
		type(again, R.id.et_code, code);
		click(again, R.id.btn_next);
		EditPasswordActivity reset = follow(again, EditPasswordActivity.class);
		// The title shows that the password page opened in reset mode.
		assertEquals("重置密码", text(reset.getWindow().getDecorView(), R.id.top_title));
		type(reset, R.id.et_new_pwd, "newpass1");
		type(reset, R.id.et_re_pwd, "newpass1");
		click(reset, R.id.pc_bt_submit);
		waitUntil("the reset", reset::isFinishing);

		login("13900000002", "newpass1");
	}

	@Test
	public void passwordIsChangedFromTheOldOne() {
		StillMoreActivity settings = settings("13800000001", "123456");
		click(settings, R.id.ll_about);
		PasswordUpdateActivity change = follow(settings, PasswordUpdateActivity.class);
		type(change, R.id.et_old_pwd, "123456");
		type(change, R.id.et_new_pwd, "12345");
		type(change, R.id.et_re_pwd, "12345");
		click(change, R.id.pc_bt_submit);
		// A five-character new password is refused by the local length check, so the toast is read
		// without waiting.
		assertEquals("请输入6位长度有效密码", toast());

		// A wrong old password passes the local checks and is refused by the server, hence the
		// wait.
		type(change, R.id.et_old_pwd, "999999");
		type(change, R.id.et_new_pwd, "abcdef");
		type(change, R.id.et_re_pwd, "abcdef");
		click(change, R.id.pc_bt_submit);
		waitUntil("the refusal", () -> "原密码错误".equals(toast()));

		// Only the old-password field is retyped; both new-password fields still hold "abcdef"
		// from the attempt before.
		type(change, R.id.et_old_pwd, "123456");
		click(change, R.id.pc_bt_submit);
		waitUntil("the change", change::isFinishing);
		login("13800000001", "abcdef");
	}

	@Test
	public void firstPasswordReplacesTheInitialOne() {
		login("13600000003", "000000");
		// The screen is started directly with the username extra, as its callers send it, rather
		// than reached by clicks.
		PasswordUpdateNew first = start(PasswordUpdateNew.class, new Intent().putExtra("username", "13600000003"));
		type(first, R.id.et_new_pwd, "first1");
		type(first, R.id.et_re_pwd, "first1");
		click(first, R.id.pc_bt_submit);
		waitUntil("the change", () -> "修改密码成功,下次登录使用新密码登录!".equals(toast()));
		login("13600000003", "first1");
	}

	@Test
	public void guideClosesFromItsLastPage() {
		LoginActivity login = launch();
		ProductGuideActivity guide = follow(login, ProductGuideActivity.class);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) guide.findViewById(R.id.vp_guide);
		assertEquals(3, pager.getAdapter().getCount());
		// Jumps without animation to the last of the three pages; the start button only exists
		// once that page is built, so its lookup is polled.
		pager.setCurrentItem(2, false);
		waitUntil("the last page", () -> guide.findViewById(R.id.bt_start) != null);
		click(guide, R.id.bt_start);
		assertTrue(guide.isFinishing());
	}
}
