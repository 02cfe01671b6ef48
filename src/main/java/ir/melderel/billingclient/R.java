package ir.melderel.billingclient;

public final class R {
    private R() {}

    public static final class ViewId {
        public static int layout = 0x7f0a0139;
        public static int header_divider = 0x7f0a011e;
        public static int btnInstall = 0x7f0a0083;
        public static int logo = 0x7f0a0142;
        public static int text = 0x7f0a0205;
        public static int logo_type = 0x7f0a0143;

        private ViewId() {}
    }

    public static final class layout {
        public static int dialog = 0x7f0d0030;
        public static int activity = 0x7f0d001c;

        private layout() {}
    }

    public static final class color {
        public static int logo_type_color = 0x7f060076;

        private color() {}
    }

    public static final class string {
        public static int dialog_text = 0x7f11004e;
        public static int dialog_botton_text = 0x7f11004d;
        public static int error_browser_not_found = 0x7f11004f;

        private string() {}
    }

    public static final class drawable {
        public static int ic_logo_gradient = 0x7f0800ee;
        public static int button_bg = 0x7f08007b;
        public static int payment_logo_type = 0x7f080160;

        private drawable() {}
    }

    public static final class dimen {
        public static int bottom_dialog_horizontal_margin = 0x7f070053;

        private dimen() {}
    }

    public static final class style {
        public static int Theme_Transparent = 0x7f1201f6;

        private style() {}
    }

    public static final class font {
        public static int iransans = 0x7f090000;

        private font() {}
    }
}
