package com.github.zalrivio;

public final class R {

    public static final class string {

        public static final int app_name = 2131755058;
        private string() {}
    }

    public static final class attr {
        public static final int vcDividerWidth = 2130969616;
        public static final int vcNextWrapperColor = 2130969617;
        public static final int vcTextColor = 2130969618;
        public static final int vcTextCount = 2130969619;
        public static final int vcTextFont = 2130969620;
        public static final int vcTextSize = 2130969621;
        public static final int vcWrapper = 2130969622;
        public static final int vcWrapperColor = 2130969623;
        public static final int vcWrapperStrokeWidth = 2130969624;

        private attr() {}
    }

    public static final class id {


        public static final int centerLine = 2131296667; // 中心线
        public static final int circle = 2131296699; //圆圈
        public static final int square = 2131298196; //方块
        public static final int underLine = 2131298944; // 下划线

        private id() {
        }
    }

    public static final class styleable {

        public static final int[] VerifyCodeView = {
                attr.vcDividerWidth, attr.vcNextWrapperColor, attr.vcTextColor,
                attr.vcTextCount, attr.vcTextFont, attr.vcTextSize,
                attr.vcWrapper, attr.vcWrapperColor, attr.vcWrapperStrokeWidth
        };

        public static final int VerifyCodeView_vcDividerWidth = 0; //分割线的宽度
        public static final int VerifyCodeView_vcNextWrapperColor = 1;
        public static final int VerifyCodeView_vcTextColor = 2; //输入后验证码的字体颜色
        public static final int VerifyCodeView_vcTextCount = 3; //验证码的位数
        public static final int VerifyCodeView_vcTextFont = 4; //字体
        public static final int VerifyCodeView_vcTextSize = 5; //文本大小
        public static final int VerifyCodeView_vcWrapper = 6; //包裹样式
        public static final int VerifyCodeView_vcWrapperColor = 7;
        public static final int VerifyCodeView_vcWrapperStrokeWidth = 8; // 线条的宽度
        private styleable() {
        }
    }

    private R() {

    }
}
