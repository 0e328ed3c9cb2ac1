package com.welvetec.mhbasket;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f050000;
        public static final int ga_reportUncaughtExceptions=0x7f050001;
    }
    public static final class color {
        public static final int tabDark=0x7f060001;
        public static final int tabMedium=0x7f060000;
        public static final int tabTransparent=0x7f060002;
    }
    public static final class dimen {
        public static final int corner_radius=0x7f080000;
        public static final int tab_space=0x7f080002;
        public static final int tab_space_bottom_line=0x7f080004;
        public static final int tab_space_plus1=0x7f080003;
        public static final int tab_space_top=0x7f080001;
        public static final int tab_space_unselected_top=0x7f080005;
    }
    public static final class drawable {
        public static final int edittext_modified_states=0x7f020000;
        public static final int fbook_normal=0x7f020001;
        public static final int fbook_selected=0x7f020002;
        public static final int for_selected=0x7f020003;
        public static final int gal_normal=0x7f020004;
        public static final int gal_selectedl=0x7f020005;
        public static final int home_normal=0x7f020006;
        public static final int home_selected=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int ic_pulltorefresh_arrow=0x7f020009;
        public static final int ic_tab_main=0x7f02000a;
        public static final int icon=0x7f02000b;
        public static final int main_gray=0x7f02000c;
        public static final int main_white=0x7f02000d;
        public static final int malkha=0x7f02000e;
        public static final int nav_normal=0x7f02000f;
        public static final int nav_selected=0x7f020010;
        public static final int nokia=0x7f020011;
        public static final int pull_to_refresh_header_background=0x7f020012;
        public static final int romema=0x7f020013;
        public static final int splash_screen=0x7f020014;
        public static final int tab_facebook=0x7f020015;
        public static final int tab_focus=0x7f020016;
        public static final int tab_gallery=0x7f020017;
        public static final int tab_home=0x7f020018;
        public static final int tab_indicator=0x7f020019;
        public static final int tab_nav=0x7f02001a;
        public static final int tab_press=0x7f02001b;
        public static final int tab_selected=0x7f02001c;
        public static final int tab_twitter=0x7f02001d;
        public static final int tab_unselected=0x7f02001e;
        public static final int tab_video=0x7f02001f;
        public static final int tw_normal=0x7f020020;
        public static final int tw_selected=0x7f020021;
        public static final int vid_normal=0x7f020022;
        public static final int vid_selected=0x7f020023;
    }
    public static final class id {
        public static final int ImageButton01=0x7f0a0011;
        public static final int ImageButton02=0x7f0a0013;
        public static final int ImageButton03=0x7f0a0015;
        public static final int Imagetxt01=0x7f0a0012;
        public static final int Imagetxt02=0x7f0a0014;
        public static final int Imagetxt03=0x7f0a0016;
        public static final int about=0x7f0a0025;
        public static final int comm1=0x7f0a000b;
        public static final int content1=0x7f0a000a;
        public static final int date1=0x7f0a0008;
        public static final int editContent=0x7f0a0004;
        public static final int editFrom=0x7f0a0002;
        public static final int editTitle=0x7f0a0003;
        public static final int header=0x7f0a001f;
        public static final int icon=0x7f0a001d;
        public static final int img1=0x7f0a0009;
        public static final int lay=0x7f0a0001;
        public static final int main=0x7f0a0020;
        public static final int mainThumb=0x7f0a0021;
        public static final int mainTime=0x7f0a0023;
        public static final int mainTitle=0x7f0a0022;
        public static final int news_entry_date=0x7f0a000e;
        public static final int news_entry_icon=0x7f0a0017;
        public static final int news_entry_subTitle=0x7f0a000d;
        public static final int news_entry_title=0x7f0a000c;
        public static final int pull_to_refresh_header=0x7f0a0018;
        public static final int pull_to_refresh_image=0x7f0a001a;
        public static final int pull_to_refresh_progress=0x7f0a0019;
        public static final int pull_to_refresh_text=0x7f0a001b;
        public static final int pull_to_refresh_updated_at=0x7f0a001c;
        public static final int sendComment=0x7f0a0005;
        public static final int subtitle1=0x7f0a0007;
        public static final int title=0x7f0a001e;
        public static final int title1=0x7f0a0006;
        public static final int userVideoThumbImageView=0x7f0a000f;
        public static final int userVideoTitleTextView=0x7f0a0010;
        public static final int videos=0x7f0a0024;
        public static final int videosListView=0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int activity_videos=0x7f030001;
        public static final int addcomment=0x7f030002;
        public static final int article=0x7f030003;
        public static final int comment_list_item=0x7f030004;
        public static final int list_item_user_video=0x7f030005;
        public static final int main=0x7f030006;
        public static final int navpage=0x7f030007;
        public static final int navpageeng=0x7f030008;
        public static final int news_entry_list_item=0x7f030009;
        public static final int news_entry_list_item_eng=0x7f03000a;
        public static final int pull_to_refresh_header=0x7f03000b;
        public static final int splash_screen=0x7f03000c;
        public static final int tab_indicator=0x7f03000d;
        public static final int title=0x7f03000e;
        public static final int videos=0x7f03000f;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
        public static final int activity_main_eng=0x7f090001;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int ga_trackingId=0x7f040000;
        public static final int malkha=0x7f04000c;
        public static final int malkhaEng=0x7f04000f;
        public static final int nokia=0x7f04000b;
        public static final int nokiaEng=0x7f04000e;
        public static final int pull_to_refresh_pull_label=0x7f040002;
        public static final int pull_to_refresh_pull_label_eng=0x7f040006;
        public static final int pull_to_refresh_refreshing_label=0x7f040004;
        public static final int pull_to_refresh_refreshing_label_eng=0x7f040008;
        public static final int pull_to_refresh_release_label=0x7f040003;
        public static final int pull_to_refresh_release_label_eng=0x7f040007;
        public static final int pull_to_refresh_tap_label=0x7f040005;
        public static final int pull_to_refresh_tap_label_eng=0x7f040009;
        public static final int romema=0x7f04000a;
        public static final int romemaEng=0x7f04000d;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070002;
        public static final int AppTheme=0x7f070003;
        public static final int CustomTheme=0x7f070001;
        public static final int CustomWindowTitleBackground=0x7f070000;
    }
}
