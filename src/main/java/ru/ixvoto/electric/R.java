package ru.ixvoto.electric;

public final class R {

    public static final class anim {
        public static final int alpha = 2130837516;
        public static final int diagonaltranslate = 2130837533;
        public static final int dialog_enter = 2130771998;
        public static final int dialog_exit = 2130771999;
        public static final int fadein = 2130837536;
        public static final int fadeout = 2130772001;
        public static final int info_minus = 2130837539;
        public static final int info_plus = 2130837540;
        public static final int list_layout_controller = 2130772009;
        public static final int mycombo = 2130772019;
        public static final int popup_hide = 2130772020;
        public static final int popup_show = 2130772021;
        public static final int rotate = 2130772022;
        public static final int scale = 2130772023;

        private anim() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int blue = 2131034146;
        public static final int colorAccent = 2131034159;
        public static final int colorAvtomat = 2131034160;
        public static final int colorBlack = 2131034161;
        public static final int colorEnable = 2131034162;
        public static final int colorGreen = 2131034163;
        public static final int colorPrimary = 2131034164;
        public static final int colorPrimaryDark = 2131034165;
        public static final int colorYellou = 2131034166;
        public static final int purple_200 = 2131034848;
        public static final int purple_500 = 2131034849;
        public static final int purple_700 = 2131034850;
        public static final int teal_200 = 2131034863;
        public static final int teal_700 = 2131034864;
        public static final int white = 2131034867;

        private color() {
        }
    }

    public static final class drawable {
        public static final int avatar = 2131165304;
        public static final int button = 2131165315;
        public static final int er = 2131165321;
        public static final int fon = 2131165322;
        public static final int fon_b = 2131165323;
        public static final int help = 2131165324;
        public static final int ic_launcher_background = 2131165329;
        public static final int ic_launcher_foreground = 2131165330;
        public static final int information = 2131165339;
        public static final int logo = 2131165340;
        public static final int okno_edit = 2131165412;
        public static final int site = 2131165413;

        private drawable() {
        }
    }

    public static final class id {
        public static final int activity = 2131230789;
        public static final int activity_main = 2131230791;
        public static final int btEight = 2131230820;
        public static final int btEqual = 2131230821;
        public static final int btFive = 2131230822;
        public static final int btFour = 2131230823;
        public static final int btNine = 2131230824;
        public static final int btOne = 2131230825;
        public static final int btPoint = 2131230826;
        public static final int btSeven = 2131230827;
        public static final int btSix = 2131230828;
        public static final int btThree = 2131230829;
        public static final int btTwo = 2131230830;
        public static final int btZero = 2131230831;
        public static final int btn = 2131230832;
        public static final int ch_audio = 2131230843;
        public static final int ch_bol = 2131230844;
        public static final int ch_chainik = 2131230845;
        public static final int ch_comp = 2131230846;
        public static final int ch_conder = 2131230847;
        public static final int ch_copy = 2131230848;
        public static final int ch_duh = 2131230849;
        public static final int ch_fen = 2131230850;
        public static final int ch_grelka = 2131230851;
        public static final int ch_gril = 2131230852;
        public static final int ch_holod = 2131230853;
        public static final int ch_kofemolka = 2131230854;
        public static final int ch_kofevarka = 2131230855;
        public static final int ch_lamp = 2131230856;
        public static final int ch_micro = 2131230857;
        public static final int ch_myso = 2131230858;
        public static final int ch_plita = 2131230859;
        public static final int ch_posuda = 2131230860;
        public static final int ch_printer = 2131230861;
        public static final int ch_psos = 2131230862;
        public static final int ch_stiralka = 2131230863;
        public static final int ch_toster = 2131230864;
        public static final int ch_tv = 2131230865;
        public static final int ch_utug = 2131230866;
        public static final int editText_a = 2131230930;
        public static final int editText_audio = 2131230931;
        public static final int editText_bol = 2131230932;
        public static final int editText_chainik = 2131230933;
        public static final int editText_comp = 2131230934;
        public static final int editText_conder = 2131230935;
        public static final int editText_copy = 2131230936;
        public static final int editText_duh = 2131230937;
        public static final int editText_fen = 2131230938;
        public static final int editText_grelka = 2131230939;
        public static final int editText_gril = 2131230940;
        public static final int editText_holod = 2131230941;
        public static final int editText_itogo = 2131230942;
        public static final int editText_kofemolka = 2131230943;
        public static final int editText_kofevarka = 2131230944;
        public static final int editText_lamp = 2131230945;
        public static final int editText_m = 2131230946;
        public static final int editText_micro = 2131230947;
        public static final int editText_myso = 2131230948;
        public static final int editText_plita = 2131230949;
        public static final int editText_posuda = 2131230950;
        public static final int editText_printer = 2131230951;
        public static final int editText_psos = 2131230952;
        public static final int editText_stiralka = 2131230953;
        public static final int editText_toster = 2131230954;
        public static final int editText_tv = 2131230955;
        public static final int editText_utug = 2131230956;
        public static final int image = 2131231003;
        public static final int imageButton16 = 2131231004;
        public static final int imageView0 = 2131231005;
        public static final int imageView2 = 2131231006;
        public static final int imageView3 = 2131231007;
        public static final int info = 2131231011;
        public static final int info0 = 2131231012;
        public static final int info2 = 2131231013;
        public static final int info2_note = 2131231014;
        public static final int linearLayout = 2131231029;
        public static final int pay = 2131231125;
        public static final int radiog_style = 2131231135;
        public static final int s1 = 2131231145;
        public static final int s2 = 2131231146;
        public static final int save = 2131231147;
        public static final int scrollView = 2131231156;
        public static final int text = 2131231237;
        public static final int textView = 2131231244;
        public static final int textView_version = 2131231245;
        public static final int toolbar = 2131231260;
        public static final int toolbar_image = 2131231261;
        public static final int toolbar_text = 2131231262;
        public static final int tv_result = 2131231274;
        public static final int tv_result0 = 2131231275;
        public static final int tv_result2 = 2131231276;
        public static final int tv_result2_note = 2131231277;
        public static final int v_sten = 2131231283;
        public static final int v_sten_text = 2131231284;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_about = 2131427356;
        public static final int activity_help = 2131427357;
        public static final int activity_main = 2131427358;
        public static final int activity_menu = 2131427359;
        public static final int message = 2131427395;
        public static final int toolbar = 2131427438;
        public static final int toolbar_nastr = 2131427439;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_foreground = 2131558401;
        public static final int ic_launcher_round = 2131558402;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689500;
        public static final int eula = 2131689514;
        public static final int news = 2131689620;
        public static final int news_version = 2131689621;
        public static final int pay = 2131689627;
        public static final int pay0 = 2131689628;
        public static final int pay2 = 2131689629;
        public static final int pay3 = 2131689630;
        public static final int version = 2131689638;

        private string() {
        }
    }

    public static final class style {
        public static final int AppCompatAlertDialogStyle = 2131755017;
        public static final int AppTheme = 2131755018;
        public static final int CustomDialogAnim = 2131755294;
        public static final int CustomDialogAnimationTheme = 2131755295;
        public static final int DialogAnimation = 2131755296;
        public static final int FullscreenTheme = 2131755297;
        public static final int Theme_Buer = 2131755550;
        public static final int Theme_Electric = 2131755557;
        public static final int day = 2131756117;
        public static final int mesaga = 2131756118;
        public static final int night = 2131756119;
        public static final int spinner_style = 2131756120;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;

        private xml() {
        }
    }

    private R() {
    }
}
