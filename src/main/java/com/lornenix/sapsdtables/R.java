package com.lornenix.sapsdtables;

public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f060000;
        public static final int ga_reportUncaughtExceptions=0x7f060001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int sap_back=0x7f020001;
        public static final int sap_splash=0x7f020002;
        public static final int searchicon=0x7f020003;
    }
    public static final class id {
        public static final int EditTextDesc=0x7f0a0006;
        public static final int EditTextDesc1=0x7f0a000b;
        public static final int TextView01=0x7f0a0005;
        public static final int editTextTcode=0x7f0a0003;
        public static final int editTextTcode1=0x7f0a000a;
        public static final int imageView1=0x7f0a0001;
        public static final int linearLayout1=0x7f0a0000;
        public static final int linearLayout2=0x7f0a0004;
        public static final int linearLayout3=0x7f0a0007;
        public static final int listView1=0x7f0a0009;
        public static final int listView11=0x7f0a000d;
        public static final int menu_settings=0x7f0a0010;
        public static final int progressBar1=0x7f0a000e;
        public static final int splashText=0x7f0a000f;
        public static final int textView1=0x7f0a0002;
        public static final int textView2=0x7f0a0008;
        public static final int textView21=0x7f0a000c;
    }
    public static final class integer {
        public static final int int_one=0x7f070000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int field_dis=0x7f030001;
        public static final int splash_screen=0x7f030002;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
    }
    public static final class raw {
        public static final int field1=0x7f040000;
        public static final int field2=0x7f040001;
        public static final int field3=0x7f040002;
        public static final int field4=0x7f040003;
        public static final int field5=0x7f040004;
        public static final int field6=0x7f040005;
        public static final int field7=0x7f040006;
        public static final int table=0x7f040007;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int ga_trackingId=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int menu_settings=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080000;
        public static final int AppTheme=0x7f080001;
    }
}
