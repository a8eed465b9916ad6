package com.zalratec.android.gms;

public final class R {
	public static final class attr {
		public static final int buttonSize = 2130968653;
		public static final int colorScheme = 2130968681;
		public static final int circleCrop = 2130968660;
		public static final int imageAspectRatio = 2130968790;
		public static final int imageAspectRatioAdjust = 2130968791;
		public static final int scopeUris = 2130968984;
	}
	public static final class color {
		public static final int common_google_signin_btn_text_dark = 2131099715;
		public static final int common_google_signin_btn_text_dark_default = 2131099716;
		public static final int common_google_signin_btn_text_dark_disabled = 2131099717;
		public static final int common_google_signin_btn_text_dark_focused = 2131099718;
		public static final int common_google_signin_btn_text_dark_pressed = 2131099719;
		public static final int common_google_signin_btn_text_light = 2131099720;
		public static final int common_google_signin_btn_text_light_default = 2131099721;
		public static final int common_google_signin_btn_text_light_disabled = 2131099722;
		public static final int common_google_signin_btn_text_light_focused = 2131099723;
		public static final int common_google_signin_btn_text_light_pressed = 2131099724;
		public static final int common_google_signin_btn_tint = 2131099725;
	}
	public static final class drawable {
		public static final int common_full_open_on_phone = 2131232736;
		public static final int common_google_signin_btn_icon_dark = 2131232737;
		public static final int common_google_signin_btn_icon_dark_focused = 2131232738;
		public static final int common_google_signin_btn_icon_dark_normal = 2131232739;
		public static final int common_google_signin_btn_icon_dark_normal_background = 2131232740;
		public static final int common_google_signin_btn_icon_disabled = 2131232741;
		public static final int common_google_signin_btn_icon_light = 2131232742;
		public static final int common_google_signin_btn_icon_light_focused = 2131232743;
		public static final int common_google_signin_btn_icon_light_normal = 2131232744;
		public static final int common_google_signin_btn_icon_light_normal_background = 2131232745;
		public static final int common_google_signin_btn_text_dark = 2131232746;
		public static final int common_google_signin_btn_text_dark_focused = 2131232747;
		public static final int common_google_signin_btn_text_dark_normal = 2131232748;
		public static final int common_google_signin_btn_text_dark_normal_background = 2131232749;
		public static final int common_google_signin_btn_text_disabled = 2131232750;
		public static final int common_google_signin_btn_text_light = 2131232751;
		public static final int common_google_signin_btn_text_light_focused = 2131232752;
		public static final int common_google_signin_btn_text_light_normal = 2131232753;
		public static final int common_google_signin_btn_text_light_normal_background = 2131232754;
		public static final int googleg_disabled_color_18 = 2131232821;
		public static final int googleg_standard_color_18 = 2131232822;
		public static final int ic_plusone_medium_off_client = 2131232962;
		public static final int ic_plusone_small_off_client = 2131232963;
		public static final int ic_plusone_standard_off_client = 2131232964;
		public static final int ic_plusone_tall_off_client = 2131232965;
	}
	public static final class styleable {
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;

		/**
		 * Attributes that can be used with a LoadingImageView.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #LoadingImageView_circleCrop com.zalratec.android.gms:circleCrop}</code></td><td></td></tr>
		 * <tr><td><code>{@link #LoadingImageView_imageAspectRatio com.zalratec.android.gms:imageAspectRatio}</code></td><td></td></tr>
		 * <tr><td><code>{@link #LoadingImageView_imageAspectRatioAdjust com.zalratec.android.gms:imageAspectRatioAdjust}</code></td><td></td></tr>
		 * </table>
		 * @see #LoadingImageView_circleCrop
		 * @see #LoadingImageView_imageAspectRatio
		 * @see #LoadingImageView_imageAspectRatioAdjust
		 */
		public static final int[] LoadingImageView = {
			2130968660, 2130968790, 2130968791
		};
		/**
		 * @attr name com.zalratec.android.gms:circleCrop
		 */
		public static final int LoadingImageView_circleCrop = 0;
		/**
		 * @attr name com.zalratec.android.gms:imageAspectRatio
		 */
		public static final int LoadingImageView_imageAspectRatio = 1;
		/**
		 * @attr name com.zalratec.android.gms:imageAspectRatioAdjust
		 */
		public static final int LoadingImageView_imageAspectRatioAdjust = 2;

		/**
		 * Attributes that can be used with a SignInButton.
		 * <p>Includes the following attributes:</p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <tr><th>Attribute</th><th>Description</th></tr>
		 * <tr><td><code>{@link #SignInButton_buttonSize com.zalratec.android.gms:buttonSize}</code></td><td></td></tr>
		 * <tr><td><code>{@link #SignInButton_colorScheme com.zalratec.android.gms:colorScheme}</code></td><td></td></tr>
		 * <tr><td><code>{@link #SignInButton_scopeUris com.zalratec.android.gms:scopeUris}</code></td><td></td></tr>
		 * </table>
		 * @see #SignInButton_buttonSize
		 * @see #SignInButton_colorScheme
		 * @see #SignInButton_scopeUris
		 */
		public static final int[] SignInButton = {
			2130968653, 2130968681, 2130968984
		};
	}
	public static final class string {
		public static final int common_google_play_services_enable_button = 2131689669;
		public static final int common_google_play_services_enable_text = 2131689670;
		public static final int common_google_play_services_enable_title = 2131689671;
		public static final int common_google_play_services_install_button = 2131689672;
		public static final int common_google_play_services_install_text = 2131689673;
		public static final int common_google_play_services_install_title = 2131689674;
		public static final int common_google_play_services_notification_ticker = 2131689675;
		public static final int common_google_play_services_unknown_issue = 2131689676;
		public static final int common_google_play_services_unsupported_text = 2131689677;
		public static final int common_google_play_services_update_button = 2131689678;
		public static final int common_google_play_services_update_text = 2131689679;
		public static final int common_google_play_services_update_title = 2131689680;
		public static final int common_google_play_services_updating_text = 2131689681;
		public static final int common_google_play_services_wear_update_text = 2131689682;
		public static final int common_open_on_phone = 2131689683;
		public static final int common_signin_button_text = 2131689684;
		public static final int common_signin_button_text_long = 2131689685;
	}
	public static final class style {
		public static final int Theme_AppInvite_Preview = 2131755357;
		public static final int Theme_AppInvite_Preview_Base = 2131755358;
	}
	public static final class id {
		public static final int adjust_height = 2131296347;
		public static final int adjust_width = 2131296348;
		public static final int auto = 2131296360;
		public static final int center = 2131296436;
		public static final int dark = 2131296598;
		public static final int email = 2131296676;
		public static final int icon_only = 2131296778;
		public static final int light = 2131296863;
		public static final int none = 2131296938;
		public static final int normal = 2131296939;
		public static final int progressBar = 2131296997;
		public static final int radio = 2131297014;
		public static final int standard = 2131297110;
		public static final int text = 2131297124;
		public static final int text2 = 2131297125;
		public static final int toolbar = 2131297158;
		public static final int wide = 2131297300;
		public static final int wrap_content = 2131297303;
	}
	public static final class integer {
		public static final int google_play_services_version = 2131361800;
	}
}
