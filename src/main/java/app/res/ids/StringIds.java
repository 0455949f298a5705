/*
 * Binds 52 names to fixed int values as public static final fields, with no methods or state. The
 * values rise in declaration order, which is alphabetical by name, and span 2131755008 to
 * 2131755187. That range shares no number with the DrawableIds constants, whose highest is
 * 2131231175.
 */
package app.res.ids;

/**
 * Like DrawableIds, this class is final and holds only compile-time constants. Readers get the
 * numbers copied in at compile time, so a change here takes effect in them only after they are
 * recompiled.
 */
public final class StringIds {
	/**
	 * These fields and those in DrawableIds are all plain int, so the compiler accepts a value
	 * from either class wherever an int id is expected. Only the distinct numeric ranges tell them
	 * apart.
	 */
	public static final int abc_action_bar_home_description = 2131755008;
	public static final int abc_action_bar_up_description = 2131755009;
	public static final int abc_action_menu_overflow_description = 2131755010;
	public static final int abc_action_mode_done = 2131755011;
	public static final int abc_activity_chooser_view_see_all = 2131755012;
	public static final int abc_activitychooserview_choose_application = 2131755013;
	public static final int abc_capital_off = 2131755014;
	public static final int abc_capital_on = 2131755015;
	public static final int abc_font_family_body_1_material = 2131755016;
	public static final int abc_font_family_body_2_material = 2131755017;
	public static final int abc_font_family_button_material = 2131755018;
	public static final int abc_font_family_caption_material = 2131755019;
	public static final int abc_font_family_display_1_material = 2131755020;
	public static final int abc_font_family_display_2_material = 2131755021;
	public static final int abc_font_family_display_3_material = 2131755022;
	public static final int abc_font_family_display_4_material = 2131755023;
	public static final int abc_font_family_headline_material = 2131755024;
	public static final int abc_font_family_menu_material = 2131755025;
	public static final int abc_font_family_subhead_material = 2131755026;
	public static final int abc_font_family_title_material = 2131755027;
	/**
	 * The ids jump from 2131755027 to 2131755038 here, so the ten values in between belong to no
	 * field in this class.
	 */
	public static final int abc_search_hint = 2131755038;
	public static final int abc_searchview_description_clear = 2131755039;
	public static final int abc_searchview_description_query = 2131755040;
	public static final int abc_searchview_description_search = 2131755041;
	public static final int abc_searchview_description_submit = 2131755042;
	public static final int abc_searchview_description_voice = 2131755043;
	public static final int abc_shareactionprovider_share_with = 2131755044;
	public static final int abc_shareactionprovider_share_with_application = 2131755045;
	public static final int abc_toolbar_collapse_description = 2131755046;
	/**
	 * A larger jump, from 2131755046 to 2131755137, comes before the mr_ strings, which then run
	 * without gaps through 2131755157.
	 */
	public static final int mr_button_content_description = 2131755137;
	public static final int mr_cast_button_connected = 2131755138;
	public static final int mr_cast_button_connecting = 2131755139;
	public static final int mr_cast_button_disconnected = 2131755140;
	public static final int mr_chooser_searching = 2131755141;
	public static final int mr_chooser_title = 2131755142;
	public static final int mr_controller_album_art = 2131755143;
	public static final int mr_controller_casting_screen = 2131755144;
	public static final int mr_controller_close_description = 2131755145;
	public static final int mr_controller_collapse_group = 2131755146;
	public static final int mr_controller_disconnect = 2131755147;
	public static final int mr_controller_expand_group = 2131755148;
	public static final int mr_controller_no_info_available = 2131755149;
	public static final int mr_controller_no_media_selected = 2131755150;
	public static final int mr_controller_pause = 2131755151;
	public static final int mr_controller_play = 2131755152;
	public static final int mr_controller_stop = 2131755153;
	public static final int mr_controller_stop_casting = 2131755154;
	public static final int mr_controller_volume_slider = 2131755155;
	public static final int mr_system_route_name = 2131755156;
	public static final int mr_user_route_category_name = 2131755157;
	/**
	 * The last two fields sit apart from the rest and from each other, at 2131755176 and
	 * 2131755187.
	 */
	public static final int search_menu_title = 2131755176;
	public static final int status_bar_notification_info_overflow = 2131755187;
}
