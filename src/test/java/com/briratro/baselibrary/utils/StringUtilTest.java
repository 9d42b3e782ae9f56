package com.briratro.baselibrary.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringUtilTest {

    /** Client phones are shown masked in lists and reports. */
    @Test
    public void masksPhoneNumbers() {
        assertEquals("138****5678", StringUtil.getFormatPhoneNum("13812345678"));
        assertEquals("123*5", StringUtil.getFormatPhoneNum("12345"));
        assertEquals("123", StringUtil.getFormatPhoneNum("123"));
        assertEquals("", StringUtil.getFormatPhoneNum(null));
    }

    /** Login and password reset send the password as MD5 in the app's own hex alphabet. */
    @Test
    public void hashesPasswordsWithTheAppAlphabet() {
        // MD5("123456") = e10adc3949ba59abbe56e057f20f883e; each hex digit maps through 0E2A634D51C789BF
        assertEquals("BE0C98A1617C31C77B34B03DF20F55AB", StringUtil.encryptMD5("123456"));
    }
}
