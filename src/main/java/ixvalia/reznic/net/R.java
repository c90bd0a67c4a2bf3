package ixvalia.reznic.net;

/**
 * Ресурсы.
 */
public final class R {

	/**
	 * Анимации
	 */
	public static final class anim {
		public static final int disappear = 0x7f040000;
		public static final int grow_from_bottom = 0x7f040001;
		public static final int grow_from_bottomleft_to_topright = 0x7f040002;
		public static final int grow_from_bottomright_to_topleft = 0x7f040003;
		public static final int grow_from_top = 0x7f040004;
		public static final int grow_from_topleft_to_bottomright = 0x7f040005;
		public static final int grow_from_topright_to_bottomleft = 0x7f040006;
		public static final int hz_slide_down_from_bottom = 0x7f040007;
		public static final int hz_slide_from_top = 0x7f040008;
		public static final int hz_slide_up = 0x7f040009;
		public static final int hz_slide_up_from_bottom = 0x7f04000a;
		public static final int pump_bottom = 0x7f04000b;
		public static final int pump_top = 0x7f04000c;
		public static final int rail = 0x7f04000d;
		public static final int shrink_from_bottom = 0x7f04000e;
		public static final int shrink_from_bottomleft_to_topright = 0x7f04000f;
		public static final int shrink_from_bottomright_to_topleft = 0x7f040010;
		public static final int shrink_from_top = 0x7f040011;
		public static final int shrink_from_topleft_to_bottomright = 0x7f040012;
		public static final int shrink_from_topright_to_bottomleft = 0x7f040013;
	}

	/**
	 * Массивы
	 */
	public static final class array {
		/**
		 * категории изображений
		 */
		public static final int categoryValues = 0x7f0b0001;
		/**
		 * список серверов
		 */
		public static final int servers = 0x7f0b0000;
	}

	/**
	 * Аттрибуты
	 */
	public static final class attr {
		public static final int tag = 0x7f010000;
		/**
		 * выключить или включить показ картинок
		 */
		public static final int show_pictures = 0x7f010001;
		public static final int extra_fields = 0x7f010002;
		/**
		 * выключить или включить показ заголовка с кнопками
		 */
		public static final int show_title_bar = 0x7f010003;
		/**
		 * текст заголовка
		 */
		public static final int title_text = 0x7f010004;
		/**
		 * текст кнопки "готово"
		 */
		public static final int done_button_text = 0x7f010005;
		/**
		 * фон шапки
		 */
		public static final int title_bar_background = 0x7f010006;
		/**
		 * фон кнопки "готово"
		 */
		public static final int done_button_background = 0x7f010007;
		/**
		 * мульти выбор
		 */
		public static final int multi_select = 0x7f010008;
		/**
		 * радиус в метрах
		 */
		public static final int radius_in_meters = 0x7f010009;
		/**
		 * лимит в результатах
		 */
		public static final int results_limit = 0x7f01000a;
		/**
		 * текст для поиска
		 */
		public static final int search_text = 0x7f01000b;
		/**
		 * показать или не показать строку поиска
		 */
		public static final int show_search_box = 0x7f01000c;
		/**
		 * подтвердить выход пользователя
		 */
		public static final int confirm_logout = 0x7f01000d;
		/**
		 * получение инфо о пользователе
		 */
		public static final int fetch_user_info = 0x7f01000e;
		/**
		 * текст для входа пользователя
		 */
		public static final int login_text = 0x7f01000f;
		/**
		 * текст для выхода пользователя
		 */
		public static final int logout_text = 0x7f010010;
		public static final int preset_size = 0x7f010011;
		/**
		 * обрезать или нет
		 */
		public static final int is_cropped = 0x7f010012;
		/**
		 * картинка
		 */
		public static final int image = 0x7f010013;
		/**
		 * цвет фона
		 */
		public static final int bgColor = 0x7f010014;
	}

	/**
	 * Переменные
	 */
	public static final class bool {
		public static final int ga_autoActivityTracking = 0x7f0a0000;
		public static final int ga_reportUncaughtExceptions = 0x7f0a0001;
	}

	/**
	 * Цвета
	 */
	public static final class color {
		public static final int com_facebook_blue = 0x7f090002;
		public static final int com_facebook_loginview_text_color = 0x7f090006;
		public static final int com_facebook_picker_search_bar_background = 0x7f090000;
		public static final int com_facebook_picker_search_bar_text = 0x7f090001;
		public static final int com_facebook_usersettingsfragment_connected_shadow_color = 0x7f090004;
		public static final int com_facebook_usersettingsfragment_connected_text_color = 0x7f090003;
		public static final int com_facebook_usersettingsfragment_not_connected_text_color = 0x7f090005;
	}

	/**
	 * Размеры
	 */
	public static final class dimen {
		public static final int com_facebook_loginview_compound_drawable_padding = 0x7f080008;
		public static final int com_facebook_loginview_padding_bottom = 0x7f080007;
		public static final int com_facebook_loginview_padding_left = 0x7f080004;
		public static final int com_facebook_loginview_padding_right = 0x7f080005;
		public static final int com_facebook_loginview_padding_top = 0x7f080006;
		public static final int com_facebook_loginview_text_size = 0x7f080009;
		public static final int com_facebook_picker_divider_width = 0x7f080001;
		public static final int com_facebook_picker_place_image_size = 0x7f080000;
		public static final int com_facebook_profilepictureview_preset_size_large = 0x7f08000c;
		public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f08000b;
		public static final int com_facebook_profilepictureview_preset_size_small = 0x7f08000a;
		public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f080003;
		public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f080002;
	}

	/**
	 * Изображения
	 */
	public static final class drawable {
		public static final int action_item_btn = 0x7f020000;
		public static final int action_item_selected = 0x7f020001;
		public static final int ads_icon = 0x7f020002;
		/**
		 * угол баннера снизу слева
		 */
		public static final int banner_l_corner_bottom = 0x7f020003;
		/**
		 * угол баннера снизу справа
		 */
		public static final int banner_p_corner_bottom = 0x7f020004;
		/**
		 * угол баннера сверху слева
		 */
		public static final int bannertop_l_corner = 0x7f020005;
		/**
		 * угол баннера сверху справа
		 */
		public static final int bannertop_p_corner = 0x7f020006;
		/**
		 * фон
		 */
		public static final int bg = 0x7f020007;
		public static final int bookmark_norm = 0x7f020008;
		public static final int bottom_bar = 0x7f020009;
		public static final int button_blue = 0x7f02000a;
		public static final int category = 0x7f02000b;
		public static final int category_sel = 0x7f02000c;
		public static final int category_temn = 0x7f02000d;
		public static final int com_facebook_button_blue = 0x7f02000e;
		public static final int com_facebook_button_blue_focused = 0x7f02000f;
		public static final int com_facebook_button_blue_normal = 0x7f020010;
		public static final int com_facebook_button_blue_pressed = 0x7f020011;
		public static final int com_facebook_button_check = 0x7f020012;
		public static final int com_facebook_button_check_off = 0x7f020013;
		public static final int com_facebook_button_check_on = 0x7f020014;
		public static final int com_facebook_button_grey_focused = 0x7f020015;
		public static final int com_facebook_button_grey_normal = 0x7f020016;
		public static final int com_facebook_button_grey_pressed = 0x7f020017;
		public static final int com_facebook_close = 0x7f020018;
		public static final int com_facebook_inverse_icon = 0x7f020019;
		public static final int com_facebook_list_divider = 0x7f02001a;
		public static final int com_facebook_list_section_header_background = 0x7f02001b;
		public static final int com_facebook_loginbutton_silver = 0x7f02001c;
		public static final int com_facebook_logo = 0x7f02001d;
		public static final int com_facebook_picker_default_separator_color = 0x7f0200ae;
		public static final int com_facebook_picker_item_background = 0x7f02001e;
		public static final int com_facebook_picker_list_focused = 0x7f02001f;
		public static final int com_facebook_picker_list_longpressed = 0x7f020020;
		public static final int com_facebook_picker_list_pressed = 0x7f020021;
		public static final int com_facebook_picker_list_selector = 0x7f020022;
		public static final int com_facebook_picker_list_selector_background_transition = 0x7f020023;
		public static final int com_facebook_picker_list_selector_disabled = 0x7f020024;
		public static final int com_facebook_picker_magnifier = 0x7f020025;
		public static final int com_facebook_picker_top_button = 0x7f020026;
		public static final int com_facebook_place_default_icon = 0x7f020027;
		public static final int com_facebook_profile_default_icon = 0x7f020028;
		public static final int com_facebook_profile_picture_blank_portrait = 0x7f020029;
		public static final int com_facebook_profile_picture_blank_square = 0x7f02002a;
		public static final int com_facebook_top_background = 0x7f02002b;
		public static final int com_facebook_top_button = 0x7f02002c;
		public static final int com_facebook_usersettingsfragment_background_gradient = 0x7f02002d;
		public static final int download = 0x7f02002e;
		public static final int emo_im_angel = 0x7f02002f;
		public static final int emo_im_cool = 0x7f020030;
		public static final int emo_im_crying = 0x7f020031;
		public static final int emo_im_embarrassed = 0x7f020032;
		public static final int emo_im_foot_in_mouth = 0x7f020033;
		public static final int emo_im_happy = 0x7f020034;
		public static final int emo_im_kissing = 0x7f020035;
		public static final int emo_im_laughing = 0x7f020036;
		public static final int emo_im_lips_are_sealed = 0x7f020037;
		public static final int emo_im_money_mouth = 0x7f020038;
		public static final int emo_im_sad = 0x7f020039;
		public static final int emo_im_surprised = 0x7f02003a;
		public static final int emo_im_tongue_sticking_out = 0x7f02003b;
		public static final int emo_im_undecided = 0x7f02003c;
		public static final int emo_im_winking = 0x7f02003d;
		public static final int emo_im_wtf = 0x7f02003e;
		public static final int emo_im_yelling = 0x7f02003f;
		public static final int favorites = 0x7f020040;
		public static final int favorites_min = 0x7f020041;
		public static final int favorites_min_sel = 0x7f020042;
		public static final int favorites_min_temn = 0x7f020043;
		public static final int favorites_sel = 0x7f020044;
		public static final int favorites_temn = 0x7f020045;
		public static final int hz_achievements_bubble = 0x7f020046;
		public static final int hz_achievements_dialog = 0x7f020047;
		public static final int hz_achievements_dialog_gradient = 0x7f020048;
		public static final int hz_badge_new = 0x7f020049;
		public static final int hz_bg_stream_feedlette = 0x7f02004a;
		public static final int hz_bg_stream_feedlette_hover = 0x7f02004b;
		public static final int hz_bg_tile_stream = 0x7f02004c;
		public static final int hz_bg_tile_stream_hover = 0x7f02004d;
		public static final int hz_bubble = 0x7f02004e;
		public static final int hz_button_action_gray = 0x7f02004f;
		public static final int hz_button_action_gray_drawable = 0x7f020050;
		public static final int hz_button_action_gray_sel = 0x7f020051;
		public static final int hz_button_action_green = 0x7f020052;
		public static final int hz_button_action_green_drawable = 0x7f020053;
		public static final int hz_button_action_green_sel = 0x7f020054;
		public static final int hz_button_close = 0x7f020055;
		public static final int hz_button_fb_down = 0x7f020056;
		public static final int hz_button_fb_up = 0x7f020057;
		public static final int hz_button_round_green = 0x7f020058;
		public static final int hz_button_round_green_drawable = 0x7f020059;
		public static final int hz_button_round_green_sel = 0x7f02005a;
		public static final int hz_button_transparent = 0x7f02005b;
		public static final int hz_button_transparent_drawable = 0x7f02005c;
		public static final int hz_button_transparent_sel = 0x7f02005d;
		public static final int hz_checkin_dialog_bg = 0x7f02005e;
		public static final int hz_close = 0x7f02005f;
		public static final int hz_cog_down = 0x7f020060;
		public static final int hz_cog_up = 0x7f020061;
		public static final int hz_dialog_action_bar = 0x7f020062;
		public static final int hz_dialog_background = 0x7f020063;
		public static final int hz_dialog_banner_default = 0x7f020064;
		public static final int hz_dialog_border = 0x7f020065;
		public static final int hz_dialog_users_ratings = 0x7f020066;
		public static final int hz_down_arrow = 0x7f020067;
		public static final int hz_fb_login_down = 0x7f020068;
		public static final int hz_fb_login_up = 0x7f020069;
		public static final int hz_getheyzap_down = 0x7f02006a;
		public static final int hz_getheyzap_up = 0x7f02006b;
		public static final int hz_green_action_button = 0x7f02006c;
		public static final int hz_green_action_button_drawable = 0x7f02006d;
		public static final int hz_green_action_button_sel = 0x7f02006e;
		public static final int hz_green_button = 0x7f02006f;
		public static final int hz_green_button_new = 0x7f020070;
		public static final int hz_green_button_new_down = 0x7f020071;
		public static final int hz_grouped_stream_bg = 0x7f020072;
		public static final int hz_heyzap_button = 0x7f020073;
		public static final int hz_heyzap_circle = 0x7f020074;
		public static final int hz_heyzap_corner = 0x7f020075;
		public static final int hz_ic_divider = 0x7f020076;
		public static final int hz_icon_check = 0x7f020077;
		public static final int hz_icon_default_badge = 0x7f020078;
		public static final int hz_icon_default_people = 0x7f020079;
		public static final int hz_install_button = 0x7f02007a;
		public static final int hz_install_heyzap_button = 0x7f02007b;
		public static final int hz_install_heyzap_button_drawable = 0x7f02007c;
		public static final int hz_install_heyzap_button_sel = 0x7f02007d;
		public static final int hz_invite_grn_btn = 0x7f02007e;
		public static final int hz_leaderboard_bottom_btn_drawable = 0x7f02007f;
		public static final int hz_leaderboard_bottom_btn_sel = 0x7f020080;
		public static final int hz_leaderboard_bubble_friends = 0x7f020081;
		public static final int hz_leaderboard_bubble_pedestal = 0x7f020082;
		public static final int hz_leaderboard_bubble_pedestal_arrow = 0x7f020083;
		public static final int hz_leaderboard_dialog_x = 0x7f020084;
		public static final int hz_leaderboard_glow_bottom = 0x7f020085;
		public static final int hz_leaderboard_glow_top = 0x7f020086;
		public static final int hz_leaderboard_heyzap_logo = 0x7f020087;
		public static final int hz_leaderboard_highlight = 0x7f020088;
		public static final int hz_leaderboard_in_game_dialog = 0x7f020089;
		public static final int hz_leaderboard_people = 0x7f02008a;
		public static final int hz_leaderboard_popover = 0x7f02008b;
		public static final int hz_leaderboard_savebg = 0x7f02008c;
		public static final int hz_leaderboard_top_logo = 0x7f02008d;
		public static final int hz_leaderboard_top_overlay = 0x7f02008e;
		public static final int hz_play_friends_action_button_drawable = 0x7f02008f;
		public static final int hz_play_friends_button = 0x7f020090;
		public static final int hz_play_friends_button_sel = 0x7f020091;
		public static final int hz_sdk_checkin = 0x7f020092;
		public static final int hz_sdk_leaderboard = 0x7f020093;
		public static final int hz_sdk_z = 0x7f020094;
		public static final int hz_toggle_bg = 0x7f020095;
		public static final int hz_toggle_slider_down = 0x7f020096;
		public static final int hz_toggle_slider_up = 0x7f020097;
		public static final int hz_top_left_button_drawable = 0x7f020098;
		public static final int hz_top_left_pressed_state = 0x7f020099;
		public static final int logo = 0x7f02009a;
		public static final int menu = 0x7f02009b;
		public static final int menu_icon = 0x7f0200af;
		public static final int menu_sel = 0x7f02009c;
		public static final int menu_temn = 0x7f02009d;
		public static final int minus = 0x7f02009e;
		public static final int minus_sel = 0x7f02009f;
		public static final int minus_temn = 0x7f0200a0;
		public static final int noinet = 0x7f0200a1;
		public static final int plus = 0x7f0200a2;
		public static final int plus_sel = 0x7f0200a3;
		public static final int plus_temn = 0x7f0200a4;
		public static final int popup = 0x7f0200a5;
		public static final int quickaction_bg = 0x7f0200a6;
		public static final int save = 0x7f0200a7;
		public static final int save_sel = 0x7f0200a8;
		public static final int save_temn = 0x7f0200a9;
		public static final int share = 0x7f0200aa;
		public static final int share_sel = 0x7f0200ab;
		public static final int share_temn = 0x7f0200ac;
		public static final int splash = 0x7f0200ad;
	}

	/**
	 * Идентификаторы
	 */
	public static final class id {
		public static final int ImageView01 = 0x7f070007;
		public static final int LinearLayout01 = 0x7f070006;
		public static final int RelativeLayout01 = 0x7f07006d;
		public static final int TextView01 = 0x7f070009;
		public static final int TextView02 = 0x7f070008;
		public static final int aboutBtn = 0x7f070081;
		public static final int achievement_description = 0x7f070038;
		public static final int achievement_icon = 0x7f070034;
		public static final int achievement_name = 0x7f070037;
		public static final int achievement_text = 0x7f070036;
		public static final int adView = 0x7f07006c;
		public static final int ad_wrapper = 0x7f070039;
		/**
		 * добавить в избранное
		 */
		public static final int add_favor = 0x7f070078;
		public static final int big_text = 0x7f070041;
		public static final int blue_fade = 0x7f07003f;
		public static final int bottom_button_wrapper = 0x7f07002e;
		public static final int bottom_menu_layout = 0x7f070072;
		public static final int bubble = 0x7f07004c;
		public static final int bubble_friends = 0x7f070046;
		public static final int bubble_pedestal = 0x7f070047;
		public static final int bubble_trophy = 0x7f07004a;
		public static final int burps = 0x7f070005;
		public static final int button_wrapper = 0x7f070042;
		public static final int buttons = 0x7f07003e;
		public static final int close_button = 0x7f070030;
		public static final int close_icon = 0x7f070059;
		public static final int close_wrapper = 0x7f07003b;
		public static final int com_facebook_login_activity_progress_bar = 0x7f07000c;
		public static final int com_facebook_picker_activity_circle = 0x7f07000b;
		public static final int com_facebook_picker_checkbox = 0x7f07000e;
		public static final int com_facebook_picker_checkbox_stub = 0x7f070012;
		public static final int com_facebook_picker_divider = 0x7f070016;
		public static final int com_facebook_picker_done_button = 0x7f070015;
		public static final int com_facebook_picker_image = 0x7f07000f;
		public static final int com_facebook_picker_list_section_header = 0x7f070013;
		public static final int com_facebook_picker_list_view = 0x7f07000a;
		public static final int com_facebook_picker_profile_pic_stub = 0x7f070010;
		public static final int com_facebook_picker_row_activity_circle = 0x7f07000d;
		public static final int com_facebook_picker_search_text = 0x7f07001b;
		public static final int com_facebook_picker_title = 0x7f070011;
		public static final int com_facebook_picker_title_bar = 0x7f070018;
		public static final int com_facebook_picker_title_bar_stub = 0x7f070017;
		public static final int com_facebook_picker_top_bar = 0x7f070014;
		public static final int com_facebook_search_bar_view = 0x7f07001a;
		public static final int com_facebook_usersettingsfragment_login_button = 0x7f07001e;
		public static final int com_facebook_usersettingsfragment_logo_image = 0x7f07001c;
		public static final int com_facebook_usersettingsfragment_profile_name = 0x7f07001d;
		public static final int container = 0x7f070031;
		public static final int content = 0x7f07003d;
		public static final int controller_text = 0x7f07004b;
		public static final int countPicTv = 0x7f070082;
		public static final int cta = 0x7f070033;
		public static final int edit_user_name = 0x7f070064;
		public static final int empty_text = 0x7f070056;
		/**
		 * избранные изображения
		 */
		public static final int favoritesPicsBtn = 0x7f07007f;
		public static final int feed_empty = 0x7f07005d;
		public static final int feed_frame = 0x7f07002c;
		public static final int feed_frame_wrapper = 0x7f070053;
		/**
		 * Кнопка отмены фидбека
		 */
		public static final int feedback_cancel = 0x7f070028;
		/**
		 * поле фидбека email
		 */
		public static final int feedback_email = 0x7f070024;
		/**
		 * поле фидбека содержание жалобы
		 */
		public static final int feedback_message = 0x7f070026;
		/**
		 * поле фидбека имя
		 */
		public static final int feedback_name = 0x7f070022;
		/**
		 * Кнопка отправки фидбека
		 */
		public static final int feedback_send = 0x7f070027;
		public static final int friends_text = 0x7f070048;
		public static final int glow_bottom = 0x7f07006a;
		public static final int glow_top = 0x7f07006b;
		public static final int green_action_button = 0x7f070066;
		public static final int handdown = 0x7f070076;
		public static final int handup = 0x7f070074;
		public static final int header_wrapper = 0x7f07002a;
		public static final int heyzap_corner = 0x7f07003c;
		public static final int icon = 0x7f070050;
		public static final int iv_icon = 0x7f070003;
		/**
		 * изображение
		 */
		public static final int image = 0x7f07006e;
		public static final int image_num = 0x7f070089;
		public static final int install_button = 0x7f070043;
		public static final int label = 0x7f070069;
		public static final int large = 0x7f070002;
		public static final int level_name = 0x7f07004f;
		public static final int levels_feed_empty = 0x7f070055;
		public static final int levels_feed_frame = 0x7f070054;
		public static final int levels_retry = 0x7f070057;
		public static final int levels_spinner = 0x7f070058;
		public static final int light_action_button = 0x7f070068;
		public static final int light_action_wrapper = 0x7f070067;
		public static final int linear_layout = 0x7f07004d;
		public static final int loadingTv = 0x7f070079;
		public static final int logo = 0x7f07005a;
		public static final int menu_go_to = 0x7f07008d;
		public static final int menuButtonsLayout = 0x7f07007b;
		public static final int message_layout = 0x7f070083;
		public static final int message_name = 0x7f070084;
		public static final int message_text = 0x7f070085;
		/**
		 * картинки
		 */
		public static final int newPicsBtn = 0x7f07007c;
		public static final int new_badge_icon = 0x7f070035;
		public static final int normal = 0x7f070001;
		public static final int pedestal_text = 0x7f070049;
		public static final int people = 0x7f070045;
		public static final int picker_subtitle = 0x7f070019;
		public static final int picture = 0x7f070032;
		/**
		 * популярные изображения
		 */
		public static final int popularPicsBtn = 0x7f07007e;
		public static final int progressBar1 = 0x7f07007a;
		/**
		 * случайные изображения
		 */
		public static final int randomBtn = 0x7f07007d;
		public static final int rank = 0x7f070061;
		public static final int ratingText = 0x7f070075;
		public static final int reject_button = 0x7f070044;
		/**
		 * пожаловаться
		 */
		public static final int reportBtn = 0x7f070080;
		public static final int retry = 0x7f07005e;
		/**
		 * сохранить
		 */
		public static final int saveBtn = 0x7f070077;
		public static final int save_button = 0x7f07002f;
		public static final int score = 0x7f070065;
		public static final int score_text = 0x7f070051;
		public static final int scrollView1 = 0x7f07001f;
		public static final int scroller = 0x7f070086;
		public static final int separator_bottom = 0x7f070052;
		public static final int separator_top = 0x7f07004e;
		/**
		 * поделиться
		 */
		public static final int shareBtn = 0x7f070073;
		public static final int showBtnLayout = 0x7f070070;
		public static final int showMenuBtn = 0x7f070071;
		public static final int show_levels = 0x7f07005c;
		public static final int show_levels_wrapper = 0x7f07005b;
		public static final int skip_edit_text = 0x7f07008a;
		public static final int skip_ok_btn = 0x7f07008b;
		public static final int skip_root = 0x7f070088;
		public static final int small = 0x7f070000;
		public static final int spinner = 0x7f07002d;
		public static final int splashView = 0x7f07008c;
		public static final int textView1 = 0x7f070021;
		public static final int textView2 = 0x7f070023;
		public static final int textView3 = 0x7f070025;
		public static final int textView4 = 0x7f070020;
		public static final int title = 0x7f07002b;
		public static final int tracks = 0x7f070087;
		public static final int tv_title = 0x7f070004;
		public static final int user_name = 0x7f070063;
		public static final int user_thumb = 0x7f070062;
		public static final int view_full_button = 0x7f070060;
		public static final int view_full_button_wrapper = 0x7f07005f;
		public static final int web_view = 0x7f07003a;
		public static final int white_bg = 0x7f070040;
		public static final int wrapper = 0x7f070029;
		public static final int bottom_layout = 0x7f07006f;
	}

	/**
	 * Размещения
	 */
	public static final class layout {
		public static final int action_item_horizontal = 0x7f030000;
		public static final int action_item_vertical = 0x7f030001;
		public static final int ads_dialog = 0x7f030002;
		public static final int com_facebook_friendpickerfragment = 0x7f030003;
		public static final int com_facebook_login_activity_layout = 0x7f030004;
		public static final int com_facebook_picker_activity_circle_row = 0x7f030005;
		public static final int com_facebook_picker_checkbox = 0x7f030006;
		public static final int com_facebook_picker_image = 0x7f030007;
		public static final int com_facebook_picker_list_row = 0x7f030008;
		public static final int com_facebook_picker_list_section_header = 0x7f030009;
		public static final int com_facebook_picker_search_box = 0x7f03000a;
		public static final int com_facebook_picker_title_bar = 0x7f03000b;
		public static final int com_facebook_picker_title_bar_stub = 0x7f03000c;
		public static final int com_facebook_placepickerfragment = 0x7f03000d;
		public static final int com_facebook_placepickerfragment_list_row = 0x7f03000e;
		public static final int com_facebook_search_bar_layout = 0x7f03000f;
		public static final int com_facebook_usersettingsfragment = 0x7f030010;
		/**
		 * форма отправки фидбека
		 */
		public static final int dialog_feedback = 0x7f030011;
		public static final int horiz_separator = 0x7f030012;
		public static final int hz_achievement_dialog_full = 0x7f030013;
		public static final int hz_achievement_earned_dialog_top = 0x7f030014;
		public static final int hz_achievement_feedlette = 0x7f030015;
		public static final int hz_ad_layout = 0x7f030016;
		public static final int hz_heyzap_dialog = 0x7f030017;
		public static final int hz_leaderboard_full_overlay = 0x7f030018;
		public static final int hz_leaderboard_in_game_overlay = 0x7f030019;
		public static final int hz_leaderboard_level_feedlette = 0x7f03001a;
		public static final int hz_leaderboard_levels_dialog = 0x7f03001b;
		public static final int hz_leaderboard_score_dialog_full = 0x7f03001c;
		public static final int hz_leaderboard_score_dialog_top = 0x7f03001d;
		public static final int hz_leaderboard_user_feedlette = 0x7f03001e;
		public static final int main = 0x7f03001f;
		public static final int menu_layout = 0x7f030020;
		public static final int message = 0x7f030021;
		public static final int popup_horizontal = 0x7f030022;
		public static final int popup_vertical = 0x7f030023;
		public static final int skip_dialog = 0x7f030024;
		public static final int splash_view = 0x7f030025;
	}

	/**
	 * Меню
	 */
	public static final class menu {
		public static final int main = 0x7f0c0000;
	}

	/**
	 * Строки
	 */
	public static final class string {
		public static final int about_text = 0x7f05005f;
		public static final int achievement_icon = 0x7f050003;
		public static final int achievements = 0x7f050000;
		public static final int admob_id = 0x7f050027;
		public static final int app_name = 0x7f05002f;
		public static final int app_name_server = 0x7f05002b;
		public static final int arent_more = 0x7f05005b;
		public static final int button_cancel = 0x7f050057;
		public static final int cant_change = 0x7f050043;
		public static final int check_server = 0x7f05004b;
		public static final int close = 0x7f050002;
		public static final int com_facebook_choose_friends = 0x7f05001c;
		public static final int com_facebook_dialogloginactivity_ok_button = 0x7f05000d;
		public static final int com_facebook_internet_permission_error_message = 0x7f050020;
		public static final int com_facebook_internet_permission_error_title = 0x7f05001f;
		public static final int com_facebook_loading = 0x7f05001e;
		public static final int com_facebook_loginview_cancel_action = 0x7f050013;
		public static final int com_facebook_loginview_log_in_button = 0x7f05000f;
		public static final int com_facebook_loginview_log_out_action = 0x7f050012;
		public static final int com_facebook_loginview_log_out_button = 0x7f05000e;
		public static final int com_facebook_loginview_logged_in_as = 0x7f050010;
		public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f050011;
		public static final int com_facebook_logo_content_description = 0x7f050014;
		public static final int com_facebook_nearby = 0x7f05001d;
		public static final int com_facebook_picker_done_button_text = 0x7f05001b;
		public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f050019;
		public static final int com_facebook_placepicker_subtitle_format = 0x7f050018;
		public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f05001a;
		public static final int com_facebook_requesterror_password_changed = 0x7f050023;
		public static final int com_facebook_requesterror_permissions = 0x7f050025;
		public static final int com_facebook_requesterror_reconnect = 0x7f050024;
		public static final int com_facebook_requesterror_relogin = 0x7f050022;
		public static final int com_facebook_requesterror_web_login = 0x7f050021;
		public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f050015;
		public static final int com_facebook_usersettingsfragment_logged_in = 0x7f050016;
		public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f050017;
		public static final int crash_toast_text = 0x7f050051;
		public static final int data_folder_name = 0x7f050029;
		public static final int dialog_text = 0x7f05003e;
		public static final int dialog_title = 0x7f05003d;
		public static final int error_general = 0x7f050034;
		public static final int error_internet = 0x7f050035;
		public static final int error_internet2 = 0x7f050038;
		public static final int error_internet_cancelbtn = 0x7f050039;
		public static final int error_internet_okbtn = 0x7f050036;
		public static final int error_internet_retrybtn = 0x7f050037;
		public static final int error_io = 0x7f050033;
		public static final int error_load_top100 = 0x7f05003b;
		public static final int error_no_images = 0x7f050031;
		public static final int error_save_bitmap = 0x7f05003a;
		public static final int error_server_down = 0x7f050041;
		public static final int exit_question = 0x7f050058;
		public static final int facebookAppID = 0x7f050028;
		public static final int fd_title = 0x7f050047;
		/**
		 * поле фидбека email
		 */
		public static final int feedback_email = 0x7f050054;
		/**
		 * поле фидбека содержание жалобы
		 */
		public static final int feedback_message = 0x7f050055;
		/**
		 * поле фидбека имя
		 */
		public static final int feedback_name = 0x7f050053;
		/**
		 * Кнопка отправки фидбека
		 */
		public static final int feedback_send = 0x7f050056;
		public static final int ga_trackingId = 0x7f050026;
		public static final int images_word = 0x7f050030;
		public static final int last_answer = 0x7f050061;
		public static final int leaderboard = 0x7f050007;
		public static final int loading = 0x7f05004a;
		public static final int loading_of = 0x7f050045;
		public static final int menuEnabled = 0x7f05002a;
		public static final int menu_about = 0x7f05004f;
		public static final int menu_all = 0x7f050050;
		public static final int menu_new = 0x7f05004e;
		public static final int menu_popular = 0x7f05004d;
		public static final int more_dot_dot_dot = 0x7f05000b;
		public static final int new_badge = 0x7f050004;
		public static final int no_answer = 0x7f05005a;
		public static final int no_favorites = 0x7f050042;
		public static final int no_fun = 0x7f050005;
		public static final int no_level_load = 0x7f050008;
		public static final int no_more_left = 0x7f050049;
		public static final int no_more_right = 0x7f050048;
		public static final int no_score_post = 0x7f050009;
		public static final int no_way = 0x7f050044;
		public static final int oops = 0x7f05005c;
		public static final int our_email = 0x7f05002c;
		public static final int play_friends = 0x7f050006;
		public static final int save = 0x7f050001;
		public static final int save_image_successful = 0x7f050046;
		public static final int save_image_wait = 0x7f05003c;
		public static final int select_image_number = 0x7f05002d;
		public static final int start_answer = 0x7f050060;
		public static final int to_menu = 0x7f050032;
		public static final int view_full_leaderboard = 0x7f05000a;
		public static final int vote_cant = 0x7f050040;
		public static final int vote_result = 0x7f05003f;
		public static final int vote_result_BAD = 0x7f05005e;
		public static final int vote_result_OK = 0x7f05005d;
		public static final int wait = 0x7f05002e;
		public static final int yes_answer = 0x7f050059;
		public static final int menu_favorites = 0x7f05004c;
		public static final int menu_report = 0x7f050052;
		public static final int retry = 0x7f05000c;
	}

	/**
	 * Стили
	 */
	public static final class style {
		/**
		 * стили анимации
		 */
		public static final int Animations = 0x7f06004c;
		public static final int Animations_PopDownMenu = 0x7f06004d;
		public static final int Animations_PopDownMenu_Center = 0x7f06004e;
		public static final int Animations_PopDownMenu_Left = 0x7f06004f;
		public static final int Animations_PopDownMenu_Reflect = 0x7f060051;
		public static final int Animations_PopDownMenu_Right = 0x7f060050;
		public static final int Animations_PopUpMenu = 0x7f060052;
		public static final int Animations_PopUpMenu_Center = 0x7f060053;
		public static final int Animations_PopUpMenu_Left = 0x7f060054;
		public static final int Animations_PopUpMenu_Reflect = 0x7f060056;
		public static final int Animations_PopUpMenu_Right = 0x7f060055;
		public static final int AppBaseTheme = 0x7f06005c;
		public static final int HzAchievementFeedLabel = 0x7f06002c;
		public static final int HzAchievementFeedRow = 0x7f060029;
		public static final int HzAchievementFeedSublabel = 0x7f06002f;
		public static final int HzActionGrayButton = 0x7f060010;
		public static final int HzActionGreenButton = 0x7f060011;
		public static final int HzAuthCallToAction = 0x7f06001a;
		public static final int HzAuthHeader = 0x7f060019;
		public static final int HzAuthSellLight = 0x7f06001b;
		public static final int HzBigFeedHeadline = 0x7f060021;
		public static final int HzBlock = 0x7f060001;
		public static final int HzButtonRoundGreen = 0x7f060049;
		public static final int HzCheckinBannerText = 0x7f060014;
		public static final int HzCheckinSettingsIcon = 0x7f060035;
		public static final int HzCheckinSettingsLabel = 0x7f060036;
		public static final int HzCheckinSettingsLine = 0x7f060037;
		public static final int HzCheckinSettingsSection = 0x7f060034;
		public static final int HzCheckinShareHeader = 0x7f06003f;
		public static final int HzCheckinShareShareIcon = 0x7f060040;
		public static final int HzCheckinShareZappy = 0x7f06003e;
		public static final int HzDarkTopShadow = 0x7f060048;
		public static final int HzDetailsHeader = 0x7f060018;
		public static final int HzDialogSeparator = 0x7f060013;
		public static final int HzDividerText = 0x7f060031;
		public static final int HzErrorDividerText = 0x7f060032;
		public static final int HzFeed = 0x7f06001d;
		public static final int HzFeedActionTitle = 0x7f060022;
		public static final int HzFeedCheckinCount = 0x7f060025;
		public static final int HzFeedCommentCount = 0x7f060027;
		public static final int HzFeedDetails = 0x7f06001e;
		public static final int HzFeedHeadline = 0x7f060020;
		public static final int HzFeedLabel = 0x7f06002a;
		public static final int HzFeedMessage = 0x7f060024;
		public static final int HzFeedSublabel = 0x7f06002d;
		public static final int HzFeedTextView = 0x7f06001f;
		public static final int HzFeedUser = 0x7f060023;
		public static final int HzFeedWhen = 0x7f060026;
		public static final int HzFollowLoading = 0x7f060030;
		public static final int HzFormMessage = 0x7f060033;
		public static final int HzFriendsFoundTitle = 0x7f06001c;
		public static final int HzFull = 0x7f060002;
		public static final int HzGreenActionButton = 0x7f06000e;
		public static final int HzGreenButton = 0x7f06000d;
		public static final int HzHorizontalBlock = 0x7f060005;
		public static final int HzInline = 0x7f060000;
		public static final int HzLargeGreenButton = 0x7f06000f;
		public static final int HzLargeIcon = 0x7f06000a;
		public static final int HzLargeUserImage = 0x7f06000b;
		public static final int HzLoadMoreButton = 0x7f060016;
		public static final int HzLoadMoreButtonLabel = 0x7f060017;
		public static final int HzLoadMoreButtonSpinner = 0x7f060012;
		public static final int HzMediumIcon = 0x7f060009;
		public static final int HzNotificationText = 0x7f060045;
		public static final int HzNotificationTitle = 0x7f060044;
		public static final int HzPlayFriendsActionButton = 0x7f060046;
		public static final int HzRetroCheckinBannerText = 0x7f060015;
		public static final int HzShareRowIcon = 0x7f060041;
		public static final int HzShareRowText = 0x7f060042;
		public static final int HzSmallGreenButton = 0x7f06000c;
		public static final int HzSmallIcon = 0x7f060007;
		public static final int HzTextEditRowField = 0x7f060043;
		public static final int HzTinyIcon = 0x7f060006;
		public static final int HzTutorialIcon = 0x7f06003c;
		public static final int HzTutorialItemHeader = 0x7f06003a;
		public static final int HzTutorialItemStack = 0x7f060039;
		public static final int HzTutorialItemSub = 0x7f06003b;
		public static final int HzTutorialProgress = 0x7f06003d;
		public static final int HzTutorialTable = 0x7f060038;
		public static final int HzUserFeedIcon = 0x7f060008;
		public static final int HzUserFeedLabel = 0x7f06002b;
		public static final int HzUserFeedRow = 0x7f060028;
		public static final int HzUserFeedSublabel = 0x7f06002e;
		public static final int HzVerticalBlock = 0x7f060003;
		public static final int HzVerticalFull = 0x7f060004;
		public static final int HzWhiteBottomShadow = 0x7f060047;
		public static final int bottomBtnStyle = 0x7f06005b;
		public static final int com_facebook_loginview_default_style = 0x7f06004a;
		public static final int com_facebook_loginview_silver_style = 0x7f06004b;
		public static final int dialogBtnStyle = 0x7f060058;
		public static final int dialogTextStyle = 0x7f06005a;
		public static final int mainMenuBtnsStyle = 0x7f060057;
		public static final int textStyle = 0x7f060059;
	}

	/**
	 * Стилизируемые аттрибуты
	 */
	public static final class styleable {
		public static final int[] HzBannerAdView = new int[] { R.attr.tag };
		public static final int HzBannerAdView_tag = 0;
		public static final int[] SplashView = new int[] { R.attr.image, R.attr.bgColor };
		public static final int SplashView_bgColor = 1;
		public static final int SplashView_image = 0;
		public static final int[] com_facebook_friend_picker_fragment = new int[] { R.attr.multi_select };
		public static final int com_facebook_friend_picker_fragment_multi_select = 0;
		public static final int[] com_facebook_login_view = new int[] { R.attr.confirm_logout, R.attr.fetch_user_info,
				R.attr.login_text, R.attr.logout_text };
		public static final int com_facebook_login_view_confirm_logout = 0;
		public static final int com_facebook_login_view_fetch_user_info = 1;
		public static final int com_facebook_login_view_login_text = 2;
		public static final int com_facebook_login_view_logout_text = 3;
		public static final int[] com_facebook_picker_fragment = new int[] { R.attr.show_pictures,
				R.attr.extra_fields, R.attr.show_title_bar, R.attr.title_text, R.attr.done_button_text,
				R.attr.title_bar_background, R.attr.done_button_background };
		public static final int com_facebook_picker_fragment_done_button_background = 6;
		public static final int com_facebook_picker_fragment_done_button_text = 4;
		public static final int com_facebook_picker_fragment_extra_fields = 1;
		public static final int com_facebook_picker_fragment_show_pictures = 0;
		public static final int com_facebook_picker_fragment_show_title_bar = 2;
		public static final int com_facebook_picker_fragment_title_bar_background = 5;
		public static final int com_facebook_picker_fragment_title_text = 3;
		public static final int[] com_facebook_place_picker_fragment = new int[] { R.attr.radius_in_meters,
				R.attr.results_limit, R.attr.search_text, R.attr.show_search_box };
		public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
		public static final int com_facebook_place_picker_fragment_results_limit = 1;
		public static final int com_facebook_place_picker_fragment_search_text = 2;
		public static final int com_facebook_place_picker_fragment_show_search_box = 3;
		public static final int[] com_facebook_profile_picture_view = new int[] { R.attr.preset_size, R.attr.is_cropped };
		public static final int com_facebook_profile_picture_view_is_cropped = 1;
		public static final int com_facebook_profile_picture_view_preset_size = 0;
	}
}
