package com.syvevik.storagedone;

public final class R {
    private R() {}

    public static final class raw {
        public static int errors = 0x7f120028;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 0x7f13002f;

        private string() {}
    }
}
