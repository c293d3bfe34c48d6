package de.evtevio.scanner;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int allow_frontcamera = 2130968616;
        public static final int decode_interval = 2130968856;
        public static final int reticle_color = 2130969290;
        public static final int reticle_fraction = 2130969291;
        public static final int use_flash = 2130969501;
    }

    public static final class id {
        private id() {}

        public static final int camera_preview = 2131361909;
        public static final int reticle = 2131362283;
    }

    public static final class layout {
        private layout() {}

        public static final int scanner = 2131558553;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131886117;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ScannerView = { 2130968616, 2130968856, 2130969290, 2130969291, 2130969501 };
        public static final int ScannerView_allow_frontcamera = 0;
        public static final int ScannerView_decode_interval = 1;
        public static final int ScannerView_reticle_color = 2;
        public static final int ScannerView_reticle_fraction = 3;
        public static final int ScannerView_use_flash = 4;
    }
}
