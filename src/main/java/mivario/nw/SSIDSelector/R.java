package mivario.nw.SSIDSelector;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int Text=0x7f090000;
        public static final int ligth_gray=0x7f090002;
        public static final int text_dark=0x7f090001;
    }
    public static final class dimen {
        public static final int widget_margin_bottom=0x7f0a0001;
        public static final int widget_margin_left=0x7f0a0002;
        public static final int widget_margin_right=0x7f0a0003;
        public static final int widget_margin_top=0x7f0a0000;
    }
    public static final class drawable {
        public static final int backgroundstates=0x7f020000;
        public static final int header=0x7f020001;
        public static final int ic_action_search=0x7f020002;
        public static final int option=0x7f020003;
        public static final int roundedge=0x7f020004;
        public static final int roundedge_focused=0x7f020005;
        public static final int schalter=0x7f020006;
        public static final int schalter_active=0x7f020007;
        public static final int schalter_normal=0x7f020008;
        public static final int schalter_off=0x7f020009;
        public static final int schalter_off_active=0x7f02000a;
        public static final int schalter_off_normal=0x7f02000b;
        public static final int shadow_down=0x7f02000c;
        public static final int shadow_up=0x7f02000d;
        public static final int twofortyfouram_locale_ic_menu_dontsave=0x7f02000e;
        public static final int twofortyfouram_locale_ic_menu_help=0x7f02000f;
        public static final int twofortyfouram_locale_ic_menu_save=0x7f020010;
        public static final int wlan=0x7f020011;
        public static final int wlan_blue=0x7f020012;
        public static final int wlan_blue_focused=0x7f020013;
        public static final int wlan_focused=0x7f020014;
        public static final int wlan_green=0x7f020015;
        public static final int wlan_normal=0x7f020016;
        public static final int wlan_setting=0x7f020017;
        public static final int wlan_yellow=0x7f020018;
    }
    public static final class id {
        public static final int CB_BestAllNet=0x7f060035;
        public static final int CB_BestConfNet=0x7f060034;
        public static final int CB_checkWlanSW=0x7f060033;
        public static final int Confnet1=0x7f06003f;
        public static final int ImageView01=0x7f060025;
        public static final int ImageView02=0x7f060027;
        public static final int ImageView03=0x7f060029;
        public static final int ImageView04=0x7f06002b;
        public static final int ImageView05=0x7f06002d;
        public static final int ImageView06=0x7f06002f;
        public static final int ImageViewBestAllNet=0x7f060023;
        public static final int ImageViewBestConfNet=0x7f060021;
        public static final int ImageViewUnKnownNet=0x7f06001d;
        public static final int ImageViewWlanSW=0x7f06001f;
        public static final int MainLayout=0x7f06003b;
        public static final int MainLayout1=0x7f060045;
        public static final int MainLayout10=0x7f060060;
        public static final int MainLayout2=0x7f060048;
        public static final int MainLayout3=0x7f06004b;
        public static final int MainLayout4=0x7f06004e;
        public static final int MainLayout5=0x7f060051;
        public static final int MainLayout6=0x7f060054;
        public static final int MainLayout7=0x7f060057;
        public static final int MainLayout8=0x7f06005a;
        public static final int MainLayout9=0x7f06005d;
        public static final int TextView01=0x7f060026;
        public static final int TextView02=0x7f060028;
        public static final int TextView03=0x7f06002a;
        public static final int TextView04=0x7f06002c;
        public static final int TextView05=0x7f06002e;
        public static final int TextView06=0x7f060030;
        public static final int TextViewBestAllNet=0x7f060024;
        public static final int TextViewBestConfNet=0x7f060022;
        public static final int TextViewUnKnownNet=0x7f06001e;
        public static final int TextViewWlanSW=0x7f060020;
        public static final int Wlan_Switch=0x7f06003c;
        public static final int activate=0x7f060015;
        public static final int allnet1=0x7f060042;
        public static final int button1=0x7f060039;
        public static final int button2=0x7f06003a;
        public static final int button_Cancel=0x7f060010;
        public static final int button_OK=0x7f060011;
        public static final int cB_bestAllNet=0x7f06000f;
        public static final int cB_bestConfNet=0x7f06000e;
        public static final int checkBox1=0x7f06000d;
        public static final int checkBoxRemember=0x7f060007;
        public static final int configMain=0x7f060009;
        public static final int editEmailAddress=0x7f060005;
        public static final int editPassword=0x7f060006;
        public static final int exit=0x7f060036;
        public static final int header1=0x7f060046;
        public static final int header10=0x7f060061;
        public static final int header2=0x7f060049;
        public static final int header3=0x7f06004c;
        public static final int header4=0x7f06004f;
        public static final int header5=0x7f060052;
        public static final int header6=0x7f060055;
        public static final int header7=0x7f060058;
        public static final int header8=0x7f06005b;
        public static final int header9=0x7f06005e;
        public static final int headerallnet=0x7f060043;
        public static final int headerconfnet=0x7f060040;
        public static final int imageView1=0x7f060008;
        public static final int liste=0x7f060031;
        public static final int main_header_frame=0x7f06000b;
        public static final int main_headline_spacer_1=0x7f06000a;
        public static final int notificationbg=0x7f06001c;
        public static final int opt_einstellungenBearbeiten=0x7f060063;
        public static final int opt_info=0x7f060064;
        public static final int radioButton1=0x7f060017;
        public static final int radioButton2=0x7f060018;
        public static final int radioButton3=0x7f060019;
        public static final int radioGroup1=0x7f060016;
        public static final int scrollView1=0x7f060003;
        public static final int spinner1=0x7f06001b;
        public static final int sprachbutton=0x7f06000c;
        public static final int ssid=0x7f060013;
        public static final int start_notification=0x7f060037;
        public static final int stopNotifi=0x7f060038;
        public static final int tableRow1=0x7f060012;
        public static final int textV1=0x7f060047;
        public static final int textV10=0x7f060062;
        public static final int textV2=0x7f06004a;
        public static final int textV3=0x7f06004d;
        public static final int textV4=0x7f060050;
        public static final int textV5=0x7f060053;
        public static final int textV6=0x7f060056;
        public static final int textV7=0x7f060059;
        public static final int textV8=0x7f06005c;
        public static final int textV9=0x7f06005f;
        public static final int textVallnet=0x7f060044;
        public static final int textVconfnet=0x7f060041;
        public static final int textView1=0x7f06001a;
        public static final int textView2=0x7f060032;
        public static final int twofortyfouram_locale_menu_dontsave=0x7f060001;
        public static final int twofortyfouram_locale_menu_help=0x7f060000;
        public static final int twofortyfouram_locale_menu_save=0x7f060002;
        public static final int updateText=0x7f060004;
        public static final int wlan_staerke=0x7f060014;
        public static final int wlan_switch_image=0x7f06003d;
        public static final int wlan_switch_text=0x7f06003e;
    }
    public static final class integer {
        public static final int twofortyfouram_locale_maximum_blurb_length=0x7f070000;
    }
    public static final class layout {
        public static final int activity_update_notification=0x7f030000;
        public static final int authenticate=0x7f030001;
        public static final int config=0x7f030002;
        public static final int list_row=0x7f030003;
        public static final int main=0x7f030004;
        public static final int notification=0x7f030005;
        public static final int ssidconnector=0x7f030006;
        public static final int widget_layout=0x7f030007;
    }
    public static final class menu {
        public static final int configuration=0x7f0b0000;
        public static final int twofortyfouram_locale_help_save_dontsave=0x7f0b0001;
    }
    public static final class string {
        public static final int Version13=0x7f050039;
        public static final int activate=0x7f05002b;
        public static final int allow=0x7f05001b;
        public static final int app_kein_wlan_gewaehlt_notifi=0x7f050021;
        public static final int app_titel_kein_wlan_gewaehlt=0x7f050022;
        public static final int application_error=0x7f050014;
        public static final int bestAllNet=0x7f050034;
        public static final int bestConfNet=0x7f050033;
        public static final int button_Select_Best_Net=0x7f050032;
        public static final int button_activate=0x7f050026;
        public static final int button_cancel=0x7f050027;
        public static final int buy_button=0x7f05001c;
        public static final int cancel=0x7f050029;
        public static final int choosehint=0x7f050031;
        public static final int dont_allow=0x7f05001a;
        public static final int exit=0x7f05002f;
        public static final int headertext=0x7f05002c;
        public static final int hello_world=0x7f050036;
        public static final int help_text_plugin=0x7f050020;
        public static final int login_button_cancel=0x7f050006;
        public static final int login_button_login=0x7f050005;
        public static final int login_dialog_emailAddress=0x7f050002;
        public static final int login_dialog_intro=0x7f050001;
        public static final int login_dialog_password=0x7f050003;
        public static final int login_dialog_remember=0x7f050004;
        public static final int login_dialog_title=0x7f050000;
        public static final int men_einstellungenBearbeiten=0x7f050015;
        public static final int men_info=0x7f050016;
        public static final int menu_settings=0x7f050037;
        public static final int ok=0x7f050030;
        public static final int ok_button=0x7f050023;
        public static final int plugin_name=0x7f05001f;
        public static final int quit_button=0x7f05001e;
        public static final int retry_button=0x7f05001d;
        public static final int startnotifi=0x7f05002d;
        public static final int stopnotifi=0x7f05002e;
        public static final int strongest_conf_button=0x7f050035;
        public static final int title_activity_update_notification=0x7f050038;
        public static final int twofortyfouram_locale_application_not_available=0x7f050007;
        public static final int twofortyfouram_locale_breadcrumb_format=0x7f050008;
        public static final int twofortyfouram_locale_breadcrumb_separator=0x7f050009;
        public static final int twofortyfouram_locale_marketactivity_dialog_button_search=0x7f05000b;
        public static final int twofortyfouram_locale_marketactivity_dialog_message=0x7f05000c;
        public static final int twofortyfouram_locale_marketactivity_dialog_title=0x7f05000a;
        public static final int twofortyfouram_locale_menu_dontsave=0x7f05000d;
        public static final int twofortyfouram_locale_menu_help=0x7f05000e;
        public static final int twofortyfouram_locale_menu_save=0x7f05000f;
        public static final int unlicensed_dialog_body=0x7f050018;
        public static final int unlicensed_dialog_retry_body=0x7f050019;
        public static final int unlicensed_dialog_title=0x7f050017;
        public static final int visitus=0x7f05003a;
        public static final int widget_label=0x7f050010;
        public static final int widget_label_1x4=0x7f050011;
        public static final int widget_label_1x5=0x7f050012;
        public static final int widget_label_1x6=0x7f050013;
        public static final int widget_show_wlan_on_off=0x7f050028;
        public static final int wlan_disabeld_titel=0x7f050024;
        public static final int wlan_disabled_text=0x7f050025;
        public static final int wlanssid=0x7f05002a;
    }
    public static final class style {
        public static final int ListFont=0x7f080003;
        public static final int Theme_Locale_Dark=0x7f080000;
        public static final int Theme_Locale_Dialog=0x7f080002;
        public static final int Theme_Locale_Light=0x7f080001;
    }
    public static final class xml {
        public static final int einstellungen=0x7f040000;
        public static final int widgetinfo=0x7f040001;
        public static final int widgetinfo2=0x7f040002;
        public static final int widgetinfo3=0x7f040003;
        public static final int widgetinfo4=0x7f040004;
    }
}
