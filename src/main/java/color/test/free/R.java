package color.test.free;

public final class R {
	public static final class anim {
		public static final int push_down_in = 0x7f040000;
		public static final int push_down_out = 0x7f040001;
	}
	public static final class array {
		public static final int details = 0x7f060000;
	}
	public static final class attr {
	}
	public static final class color {
		public static final int article_title = 0x7f05000a;
		public static final int articlecolor = 0x7f050009;
		public static final int black = 0x7f050004;
		public static final int blue = 0x7f050006;
		public static final int blueback = 0x7f050008;
		public static final int cachecolor = 0x7f05000b;
		public static final int date_color = 0x7f050003;
		public static final int f_1 = 0x7f05000d;
		public static final int f_10 = 0x7f050016;
		public static final int f_11 = 0x7f050017;
		public static final int f_12 = 0x7f050018;
		public static final int f_13 = 0x7f050019;
		public static final int f_14 = 0x7f05001a;
		public static final int f_15 = 0x7f05001b;
		public static final int f_2 = 0x7f05000e;
		public static final int f_3 = 0x7f05000f;
		public static final int f_4 = 0x7f050010;
		public static final int f_5 = 0x7f050011;
		public static final int f_6 = 0x7f050012;
		public static final int f_7 = 0x7f050013;
		public static final int f_8 = 0x7f050014;
		public static final int f_9 = 0x7f050015;
		public static final int f_ref = 0x7f05000c;
		public static final int gold = 0x7f050007;
		public static final int gray = 0x7f050005;
		public static final int orange = 0x7f050000;
		public static final int transparent = 0x7f050002;
		public static final int white = 0x7f050001;
	}
	public static final class drawable {
		public static final int about = 0x7f020000;
		public static final int arrow = 0x7f020001;
		public static final int back = 0x7f020002;
		public static final int btn_bg = 0x7f020003;
		public static final int btn_bg_normal = 0x7f020004;
		public static final int btn_bg_pressed = 0x7f020005;
		public static final int color_hero_logo = 0x7f020006;
		public static final int dialog_bg = 0x7f020007;
		public static final int edit_text_bg = 0x7f020008;
		public static final int edit_text_bg_disabled = 0x7f020009;
		public static final int edit_text_bg_enabled = 0x7f02000a;
		public static final int ic_launcher = 0x7f02000b;
		public static final int icon_bg = 0x7f02000c;
		public static final int image_0 = 0x7f02000d;
		public static final int image_0a = 0x7f02000e;
		public static final int image_1 = 0x7f02000f;
		public static final int image_10 = 0x7f020010;
		public static final int image_10a = 0x7f020011;
		public static final int image_11 = 0x7f020012;
		public static final int image_11a = 0x7f020013;
		public static final int image_1a = 0x7f020014;
		public static final int image_2 = 0x7f020015;
		public static final int image_2a = 0x7f020016;
		public static final int image_3 = 0x7f020017;
		public static final int image_3a = 0x7f020018;
		public static final int image_4 = 0x7f020019;
		public static final int image_4a = 0x7f02001a;
		public static final int image_5 = 0x7f02001b;
		public static final int image_5a = 0x7f02001c;
		public static final int image_6 = 0x7f02001d;
		public static final int image_6a = 0x7f02001e;
		public static final int image_7 = 0x7f02001f;
		public static final int image_7a = 0x7f020020;
		public static final int image_8 = 0x7f020021;
		public static final int image_8a = 0x7f020022;
		public static final int image_9 = 0x7f020023;
		public static final int image_9a = 0x7f020024;
		public static final int logo = 0x7f020025;
		public static final int main_bg = 0x7f020026;
		public static final int photo = 0x7f020027;
		public static final int ref = 0x7f020028;
		public static final int screen_bg = 0x7f020029;
		public static final int split = 0x7f02002a;
		public static final int type = 0x7f02002b;
		public static final int watermark = 0x7f02002c;
		public static final int white_cursor = 0x7f02002d;
	}
	public static final class id {
		public static final int about = 0x7f0b0004;
		public static final int action_settings = 0x7f0b002c;
		public static final int adView = 0x7f0b0009;
		public static final int ad_no = 0x7f0b0013;
		public static final int ad_yes = 0x7f0b0014;
		public static final int answers = 0x7f0b0024;
		public static final int arrows = 0x7f0b000c;
		public static final int btnResult = 0x7f0b0010;
		public static final int btn_capture = 0x7f0b001e;
		public static final int btn_exitcam = 0x7f0b001d;
		public static final int btn_link = 0x7f0b0008;
		public static final int btn_split = 0x7f0b0021;
		public static final int buttons = 0x7f0b0001;
		public static final int cambuttons = 0x7f0b001f;
		public static final int camera = 0x7f0b0003;
		public static final int camtype = 0x7f0b001c;
		public static final int colorUnit = 0x7f0b000d;
		public static final int correct_answer = 0x7f0b0019;
		public static final int exit = 0x7f0b0007;
		public static final int glview = 0x7f0b001b;
		public static final int image = 0x7f0b0015;
		public static final int imageView1 = 0x7f0b0011;
		public static final int imagea = 0x7f0b0016;
		public static final int instructions = 0x7f0b000b;
		public static final int long_test = 0x7f0b0027;
		public static final int nextmode = 0x7f0b001a;
		public static final int ok = 0x7f0b0000;
		public static final int prevmode = 0x7f0b0020;
		public static final int rate = 0x7f0b0005;
		public static final int result_description = 0x7f0b0023;
		public static final int result_percent = 0x7f0b0022;
		public static final int scroller = 0x7f0b0018;
		public static final int select1 = 0x7f0b0028;
		public static final int select2 = 0x7f0b0029;
		public static final int select3 = 0x7f0b002a;
		public static final int select4 = 0x7f0b002b;
		public static final int share = 0x7f0b0006;
		public static final int short_test = 0x7f0b0025;
		public static final int sortDetails = 0x7f0b000f;
		public static final int sortResult = 0x7f0b000e;
		public static final int sortTitle = 0x7f0b000a;
		public static final int start = 0x7f0b0002;
		public static final int textView1 = 0x7f0b0012;
		public static final int textView2 = 0x7f0b0026;
		public static final int your_answer = 0x7f0b0017;
	}
	public static final class layout {
		public static final int about = 0x7f030000;
		public static final int activity_main = 0x7f030001;
		public static final int activity_sort = 0x7f030002;
		public static final int ad_dialog = 0x7f030003;
		public static final int answers = 0x7f030004;
		public static final int camera = 0x7f030005;
		public static final int error_dialog = 0x7f030006;
		public static final int result = 0x7f030007;
		public static final int select_dialog = 0x7f030008;
		public static final int test = 0x7f030009;
	}
	public static final class menu {
		public static final int main = 0x7f0a0000;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f070000;
		public static final int activity_vertical_margin = 0x7f070001;
	}
	public static final class string {
		public static final int about = 0x7f080005;
		public static final int about_text = 0x7f080031;
		public static final int achromatomaly = 0x7f080025;
		public static final int achromatopsia = 0x7f080024;
		public static final int action_settings = 0x7f080001;
		public static final int ad_content = 0x7f08002d;
		public static final int ad_intro = 0x7f08002b;
		public static final int ad_no = 0x7f08002e;
		public static final int ad_title = 0x7f08002c;
		public static final int ad_yes = 0x7f08002f;
		public static final int app_name = 0x7f080000;
		public static final int back = 0x7f08000a;
		public static final int camera = 0x7f080004;
		public static final int correct_answer = 0x7f080019;
		public static final int deuteranomaly = 0x7f080021;
		public static final int deuteranopia = 0x7f080020;
		public static final int error_message = 0x7f08000f;
		public static final int exit = 0x7f080008;
		public static final int experience = 0x7f08001b;
		public static final int experiencing = 0x7f08001c;
		public static final int hello_world = 0x7f080002;
		public static final int i_can_see = 0x7f08000c;
		public static final int i_cant_see = 0x7f08000d;
		public static final int input_hint = 0x7f08000b;
		public static final int long_test = 0x7f080013;
		public static final int long_test_desc = 0x7f080012;
		public static final int more_apps = 0x7f080009;
		public static final int next = 0x7f08000e;
		public static final int normal = 0x7f08001d;
		public static final int nothing = 0x7f08001a;
		public static final int protanomaly = 0x7f08001f;
		public static final int protanopia = 0x7f08001e;
		public static final int rate = 0x7f080007;
		public static final int result_description = 0x7f080015;
		public static final int result_description_bad = 0x7f080016;
		public static final int result_is = 0x7f080014;
		public static final int share = 0x7f080006;
		public static final int share_message = 0x7f080030;
		public static final int short_test = 0x7f080011;
		public static final int short_test_desc = 0x7f080010;
		public static final int show_answers = 0x7f080017;
		public static final int sort_Nok = 0x7f08002a;
		public static final int sort_Ok = 0x7f080029;
		public static final int sort_btnResult = 0x7f080028;
		public static final int sort_instruction = 0x7f080027;
		public static final int sort_title = 0x7f080026;
		public static final int start_test = 0x7f080003;
		public static final int tritanomaly = 0x7f080023;
		public static final int tritanopia = 0x7f080022;
		public static final int your_answer = 0x7f080018;
	}
	public static final class style {

		public static final int AppBaseTheme = 0x7f090000;

		public static final int AppTheme = 0x7f090001;

	}
}
