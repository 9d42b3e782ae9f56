/*
 * Checks four shared-layer rules under Robolectric with a plain Application. A response counts as
 * a success only when operFlag is "1000", and a null bean is never a success. A mobile number must
 * have eleven digits starting with 1. Remaining seconds are written in days, hours and minutes,
 * with their own texts below a minute and at zero. The stored user and token stay until set to
 * null.
 */
package com.briratro.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.briratro.baselibrary.bean.BaseBean;
import com.briratro.baselibrary.network.RetrofitHelper;
import com.briratro.baselibrary.utils.TimeUtils;
import com.briratro.baselibrary.utils.VerifyUtil;
import com.dorvovia.model.UserModel;
import com.dorvovia.util.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules of the shared layer that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedLayerRulesTest {

    @Test
    public void onlyOperFlag1000IsASuccess() {
        BaseBean bean = new BaseBean();
        bean.setOperFlag("1000");
        assertTrue(RetrofitHelper.isReqSuccess(bean));
        bean.setOperFlag("1001");
        assertFalse(RetrofitHelper.isReqSuccess(bean));
        // A null bean must give false rather than throw.
        assertFalse(RetrofitHelper.isReqSuccess(null));
    }

    @Test
    public void mobileNumbersHaveElevenDigitsStartingWithOne() {
        assertTrue(VerifyUtil.isMobileNO("13800000001"));
        // Ten digits fail even with the right leading 1; the next line fails eleven digits that
        // start with 2.
        assertFalse(VerifyUtil.isMobileNO("1380000000"));
        assertFalse(VerifyUtil.isMobileNO("23800000001"));
        assertFalse(VerifyUtil.isMobileNO(""));
    }

    @Test
    public void remainingTimeIsShownInDaysHoursAndMinutes() {
        // 24*3600 + 3600 + 61 = 90061 seconds, which is 1 day, 1 hour and 1 minute; the leftover
        // second is not shown.
        assertEquals("1天1小时1分钟", TimeUtils.parseSecond2RemainTime(24 * 3600 + 3600 + 61));
        assertEquals("不足1分钟", TimeUtils.parseSecond2RemainTime(30));
        // Zero seconds gets its own text, separate from the under-a-minute text given for 30.
        assertEquals("已过期", TimeUtils.parseSecond2RemainTime(0));
    }

    @Test
    public void storedLoginIsKeptUntilCleared() {
        UserUtil users = UserUtil.getInstance(RuntimeEnvironment.getApplication());
        UserModel user = new UserModel();
        user.phone = "13800000001";
        users.setUser(user);
        users.setToken("t1");
        assertEquals("13800000001", users.getUser().phone);
        assertEquals("t1", users.getToken());
        users.setUser(null);
        users.setToken(null);
        // After clearing, getUser still returns an object, and only its phone is null; the token
        // reads back as an empty string, not null.
        assertNull(users.getUser().phone);
        assertEquals("", users.getToken());
    }
}
