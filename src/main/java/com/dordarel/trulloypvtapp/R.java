package com.dordarel.trulloypvtapp;

/** Application-specific resources returned by the
 *  {@link android.content.res.Resources#getIdentifier(String, String, String)}
 *  methods.
 */
public final class R {
    private R() {}
    public static final class array {
        private array() {}

        public static int com_google_android_gms_fonts_certs = 0x7f030001;

        public static int com_google_android_gms_fonts_certs_dev = 0x7f030002;

        public static int com_google_android_gms_fonts_certs_prod = 0x7f030003;

        public static int preloaded_fonts = 0x7f030004;
    }
    public static final class color {
        private color() {}

        public static int black = 0x7f060021;

        public static int blue = 0x7f060022;

        public static int green = 0x7f060082;

        public static int hint_color = 0x7f060085;

        public static int light_blue = 0x7f060086;

        public static int pink = 0x7f060314;

        public static int purple = 0x7f06031e;

        public static int red = 0x7f06031f;

        public static int sky_blue = 0x7f060326;

        public static int white = 0x7f06032f;

        public static int yellow = 0x7f060330;
    }
    public static final class drawable {
        private drawable() {}

        public static int chat_icon = 0x7f0800b8;

        public static int edit_text_border = 0x7f0800be;

        public static int form_border = 0x7f0800bf;

        public static int ic_launcher_background = 0x7f0800c5;

        public static int ic_launcher_foreground = 0x7f0800c6;

        public static int idea11 = 0x7f0800cf;

        public static int login_doodles = 0x7f0800d0;

        public static int logo = 0x7f0800d1;

        public static int raound_liner_maker = 0x7f08011a;

        public static int search_box = 0x7f08011b;
    }
    public static final class font {
        private font() {}

        public static int aguafina_script = 0x7f090000;
    }
    public static final class id {
        private id() {}

        public static int btn_LoginSubmit = 0x7f0a006f;

        public static int btn_enterChatRoom = 0x7f0a0070;

        public static int btn_exitLiveChat = 0x7f0a0071;

        public static int btn_logout = 0x7f0a0072;

        public static int btn_reset = 0x7f0a0073;

        public static int btn_resetChatScreen = 0x7f0a0074;

        public static int btn_sendChat = 0x7f0a0075;

        public static int btn_startchat = 0x7f0a0076;

        public static int btns_log_liner = 0x7f0a0077;

        public static int chat_box_liner = 0x7f0a00e4;

        public static int chat_freely_liner = 0x7f0a00e5;

        public static int chat_slogan_Linear = 0x7f0a00e6;

        public static int chatroom_liner = 0x7f0a00e7;

        public static int edtTxt_chatName = 0x7f0a0128;

        public static int edtTxt_chatRoomId = 0x7f0a0129;

        public static int edtTxt_createMessage = 0x7f0a012a;

        public static int edt_log_pass_liner = 0x7f0a012b;

        public static int enter_name_id_liner = 0x7f0a0132;

        public static int et_password = 0x7f0a0133;

        public static int et_user_name = 0x7f0a0134;

        public static int header_home = 0x7f0a0153;

        public static int img_chat_icon = 0x7f0a0161;

        public static int img_header_welcome = 0x7f0a0162;

        public static int linear3 = 0x7f0a0176;

        public static int linearLayout = 0x7f0a0177;

        public static int linear_btn_send_reset = 0x7f0a0178;

        public static int linear_create_message = 0x7f0a0179;

        public static int liner_ID_username = 0x7f0a017a;

        public static int liner_all_reg_details = 0x7f0a017b;

        public static int liner_btn_container = 0x7f0a017c;

        public static int liner_showMessage = 0x7f0a017d;

        public static int login_doodle = 0x7f0a0181;

        public static int reg_liner_parent = 0x7f0a01fe;

        public static int text_dont_have_account = 0x7f0a0265;

        public static int text_register = 0x7f0a0269;

        public static int top_liner = 0x7f0a0279;

        public static int txtView_chatMessage = 0x7f0a0288;

        public static int txtView_chatMessage_time = 0x7f0a0289;

        public static int txtView_chatMessage_user = 0x7f0a028a;

        public static int txtView_chatRoomId = 0x7f0a028b;

        public static int txtView_showMessage = 0x7f0a028c;

        public static int txtView_userName = 0x7f0a028d;

        public static int txt_chatfreely = 0x7f0a028e;

        public static int txt_dont_have_acoount_liner = 0x7f0a028f;

        public static int txt_login = 0x7f0a0290;

        public static int txt_slogan_chatroom = 0x7f0a0291;

        public static int txt_slogan_register = 0x7f0a0292;

        public static int txt_website_link = 0x7f0a0293;

        public static int txt_welcomeback = 0x7f0a0294;

        public static int txt_welcomeslogan = 0x7f0a0295;

        public static int welcome = 0x7f0a02a4;

        public static int welcomeback_liner = 0x7f0a02a5;
    }
    public static final class layout {
        private layout() {}

        public static int activity_chat_screen = 0x7f0d001c;

        public static int activity_enter_key = 0x7f0d001d;

        public static int activity_main = 0x7f0d001e;

        public static int activity_register_user = 0x7f0d001f;

        public static int activity_welcome = 0x7f0d0020;
    }
    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f0f0000;

        public static int ic_launcher_round = 0x7f0f0001;
    }
    public static final class string {
        private string() {}

        public static int Welcome = 0x7f120000;

        public static int _4875aevd12sgafvsfv = 0x7f120001;

        public static int _6_15_pm_het_hy = 0x7f120002;

        public static int app_name = 0x7f12001f;

        public static int chat_freely_express_truly = 0x7f12003d;

        public static int chat_room_id = 0x7f12003e;

        public static int chat_system = 0x7f12003f;

        public static int choosebelow = 0x7f120040;

        public static int create_messege = 0x7f120043;

        public static int dont_t_have_an_account = 0x7f120044;

        public static int enter_chat_room = 0x7f120045;

        public static int enter_chat_room_id = 0x7f120046;

        public static int enter_city = 0x7f120047;

        public static int enter_email = 0x7f120048;

        public static int enter_mobile_number = 0x7f120049;

        public static int enter_your_name = 0x7f12004a;

        public static int exit_live_chat = 0x7f12004d;

        public static int find_me = 0x7f120052;

        public static int friend_list = 0x7f120053;

        public static int het = 0x7f120054;

        public static int hyperlink = 0x7f120056;

        public static int icon_loading = 0x7f120058;

        public static int idea = 0x7f120059;

        public static int login = 0x7f12005b;

        public static int logout = 0x7f12005c;

        public static int password = 0x7f1200c2;

        public static int private_chat = 0x7f1200c9;

        public static int register = 0x7f1200ca;

        public static int reset = 0x7f1200cb;

        public static int search = 0x7f1200cc;

        public static int search_bar_add = 0x7f1200cd;

        public static int search_your_friend = 0x7f1200cf;

        public static int select_country = 0x7f1200d3;

        public static int send = 0x7f1200d4;

        public static int slogan_chatroom = 0x7f1200d7;

        public static int start_chat = 0x7f1200d8;

        public static int submit = 0x7f1200da;

        public static int todo = 0x7f1200dc;

        public static int user_name = 0x7f1200dd;

        public static int welcome_and_start_journy = 0x7f1200e0;

        public static int welcome_back = 0x7f1200e1;

        public static int welcome_to_our_private_chat_app = 0x7f1200e2;

        public static int where_every_login_feels_like_home = 0x7f1200e3;

        public static int your_happiness_is_our_success = 0x7f1200e4;
    }
    public static final class style {
        private style() {}

        public static int Base_Theme_DordarelPvtApp = 0x7f130078;

        public static int Theme_DordarelPvtApp = 0x7f1302c0;
    }
    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f150000;

        public static int data_extraction_rules = 0x7f150001;
    }
}
