/*
 * Holds a flat table of int identifiers: one public static final field per name, no methods and no
 * other state. Each field's value is 2131296256 plus its zero-based position in declaration order,
 * so the 476 fields are distinct and run one apart up to 2131296731. Names are declared in
 * character-code order, so names with a capital first letter come first and numbered suffixes sort
 * as text. Most fields are compile-time constants, which the compiler copies into classes that use
 * them. 61 fields are blank finals set by the static initializer, so callers read those from this
 * class at run time.
 */
package app.ids;

/**
 * The class is final and has only static members, so callers refer to ViewIds.NAME and never need
 * an instance. Values are compared as plain ints. If two fields ever shared a number, code that
 * tests ids with == or uses them as map keys could not tell them apart.
 */
public final class ViewIds {

    /**
     * Smallest value, at position 0. CTRL at position 1 gets 2131296257, and every later field
     * counts up by one from here.
     */
    public static final int ALT = 2131296256;

    public static final int CTRL = 2131296257;

    /**
     * Content comes after CTRL because, at the second character, 'T' (84) sorts before 'o' (111).
     * It is a separate field from the lowercase content further down, which holds 2131296385,
     * because Java names are case-sensitive.
     */
    public static final int Content = 2131296258;

    public static final int FUNCTION = 2131296259;

    /**
     * IconOnLeft, IconOnRight and ImageOnly take 2131296260, 2131296261 and 2131296262. Their
     * order comes from the second letters, 'c' before 'm', and then from 'L' before 'R'.
     */
    public static final int IconOnLeft = 2131296260;

    public static final int IconOnRight = 2131296261;

    public static final int ImageOnly = 2131296262;

    public static final int META = 2131296263;

    public static final int SHIFT = 2131296264;

    public static final int SYM = 2131296265;

    /**
     * Title is the last name with a capital first letter, at 2131296266. A lowercase first letter
     * sorts after every uppercase one, so the lowercase block starts at 2131296267. The lowercase
     * title further down is another field, holding 2131296683.
     */
    public static final int Title = 2131296266;

    public static final int accessibility_action_clickable_span = 2131296267;

    public static final int accessibility_custom_action_0 = 2131296268;

    public static final int accessibility_custom_action_1 = 2131296269;

    /**
     * Numbered suffixes sort as text, not as numbers. _1 is 2131296269, then _10 through _19 take
     * 2131296270 to 2131296279, and only then does _2 get 2131296280. So adding n to
     * accessibility_custom_action_0 does not give the id for action n; each must be read by name.
     */
    public static final int accessibility_custom_action_10 = 2131296270;

    public static final int accessibility_custom_action_11 = 2131296271;

    public static final int accessibility_custom_action_12 = 2131296272;

    public static final int accessibility_custom_action_13 = 2131296273;

    public static final int accessibility_custom_action_14 = 2131296274;

    public static final int accessibility_custom_action_15 = 2131296275;

    public static final int accessibility_custom_action_16 = 2131296276;

    public static final int accessibility_custom_action_17 = 2131296277;

    public static final int accessibility_custom_action_18 = 2131296278;

    public static final int accessibility_custom_action_19 = 2131296279;

    /**
     * _2 follows the _1x run. _20 through _29 then take 2131296281 to 2131296290, and _3 comes at
     * 2131296291.
     */
    public static final int accessibility_custom_action_2 = 2131296280;

    public static final int accessibility_custom_action_20 = 2131296281;

    public static final int accessibility_custom_action_21 = 2131296282;

    public static final int accessibility_custom_action_22 = 2131296283;

    public static final int accessibility_custom_action_23 = 2131296284;

    public static final int accessibility_custom_action_24 = 2131296285;

    public static final int accessibility_custom_action_25 = 2131296286;

    public static final int accessibility_custom_action_26 = 2131296287;

    public static final int accessibility_custom_action_27 = 2131296288;

    public static final int accessibility_custom_action_28 = 2131296289;

    public static final int accessibility_custom_action_29 = 2131296290;

    public static final int accessibility_custom_action_3 = 2131296291;

    public static final int accessibility_custom_action_30 = 2131296292;

    public static final int accessibility_custom_action_31 = 2131296293;

    public static final int accessibility_custom_action_4 = 2131296294;

    public static final int accessibility_custom_action_5 = 2131296295;

    public static final int accessibility_custom_action_6 = 2131296296;

    public static final int accessibility_custom_action_7 = 2131296297;

    public static final int accessibility_custom_action_8 = 2131296298;

    /**
     * _9 closes the run of 32 action ids, _0 through _31, which covers 2131296268 to 2131296299.
     */
    public static final int accessibility_custom_action_9 = 2131296299;

    /**
     * action0 sorts before actionIcon, which sorts before action_bar, because '0' (48) < 'I' (73)
     * < '_' (95). The three take 2131296300, 2131296301 and 2131296302.
     */
    public static final int action0 = 2131296300;

    public static final int actionIcon = 2131296301;

    public static final int action_bar = 2131296302;

    public static final int action_bar_activity_content = 2131296303;

    public static final int action_bar_container = 2131296304;

    public static final int action_bar_root = 2131296305;

    public static final int action_bar_spinner = 2131296306;

    public static final int action_bar_subtitle = 2131296307;

    public static final int action_bar_title = 2131296308;

    public static final int action_container = 2131296309;

    public static final int action_context_bar = 2131296310;

    public static final int action_divider = 2131296311;

    public static final int action_fragment = 2131296312;

    public static final int action_fragment_background = 2131296313;

    public static final int action_fragment_root = 2131296314;

    public static final int action_image = 2131296315;

    public static final int action_menu_divider = 2131296316;

    public static final int action_menu_presenter = 2131296317;

    public static final int action_mode_bar = 2131296318;

    public static final int action_mode_bar_stub = 2131296319;

    public static final int action_mode_close_button = 2131296320;

    public static final int action_text = 2131296321;

    public static final int actions = 2131296322;

    public static final int activated = 2131296323;

    public static final int activity_chooser_view_content = 2131296324;

    public static final int add = 2131296325;

    public static final int alertTitle = 2131296326;

    public static final int all = 2131296327;

    public static final int always = 2131296328;

    public static final int async = 2131296329;

    public static final int background = 2131296330;

    public static final int background_container = 2131296331;

    public static final int background_imagein = 2131296332;

    public static final int background_imageout = 2131296333;

    /**
     * The ball_ names follow the spelling of the words, not the numbers they name. ball_five is
     * 2131296334, ball_four 2131296335, ball_one 2131296336, ball_three 2131296337 and ball_two
     * 2131296338.
     */
    public static final int ball_five = 2131296334;

    public static final int ball_four = 2131296335;

    public static final int ball_one = 2131296336;

    public static final int ball_three = 2131296337;

    public static final int ball_two = 2131296338;

    /**
     * For bar1 to bar3 the digit order and the text order agree, so they take 2131296339 to
     * 2131296341.
     */
    public static final int bar1 = 2131296339;

    public static final int bar2 = 2131296340;

    public static final int bar3 = 2131296341;

    public static final int barrier = 2131296342;

    public static final int beginning = 2131296343;

    public static final int blocking = 2131296344;

    public static final int bottom = 2131296345;

    public static final int bottom_spacer = 2131296346;

    public static final int browse_container_dock = 2131296347;

    public static final int browse_dummy = 2131296348;

    public static final int browse_frame = 2131296349;

    public static final int browse_grid = 2131296350;

    public static final int browse_grid_dock = 2131296351;

    public static final int browse_headers = 2131296352;

    public static final int browse_headers_dock = 2131296353;

    public static final int browse_headers_root = 2131296354;

    public static final int browse_title_group = 2131296355;

    /**
     * btnAddToBookMark is a constant, while the next three btn fields are blank finals. The prefix
     * does not decide which kind a field is; only the presence of an initializer here does. Its
     * 2131296356 and btnCloseCurrentTab's 2131296360 bracket the static-block values 2131296357 to
     * 2131296359.
     */
    public static final int btnAddToBookMark = 2131296356;

    /**
     * No initializer here. Java requires the static block to assign this field exactly once, or
     * compilation fails. Reading it makes ViewIds initialize. Reading a constant field does not,
     * because the compiler copies the constant's value into the caller.
     */
    public static final int btnBookmarkCancel;

    public static final int btnBookmarkOk;

    /**
     * btnCancel is not a constant expression. It therefore cannot be an annotation element value
     * or part of another constant field's initializer; code that needs that must use a constant
     * field.
     */
    public static final int btnCancel;

    public static final int btnCloseCurrentTab = 2131296360;

    public static final int btnEditBookMark;

    public static final int btnExist = 2131296362;

    public static final int btnGoInternet = 2131296363;

    /**
     * btnOk and btnRemoveBookmark get 2131296364 and 2131296365 in the static block. They sit
     * between the constants btnGoInternet at 2131296363 and button at 2131296366.
     */
    public static final int btnOk;

    public static final int btnRemoveBookmark;

    /**
     * button follows every btn name because, at the third character, 'n' (110) sorts before 'u'
     * (117).
     */
    public static final int button = 2131296366;

    public static final int buttonPanel = 2131296367;

    public static final int button_start = 2131296368;

    public static final int cancel_action = 2131296369;

    public static final int center = 2131296370;

    public static final int center_horizontal = 2131296371;

    public static final int center_vertical = 2131296372;

    public static final int chains = 2131296373;

    public static final int checkbox = 2131296374;

    public static final int checked = 2131296375;

    public static final int chronometer = 2131296376;

    /**
     * circleProgressBar and clDialogRoot, at 2131296377 and 2131296378, are blank finals, so
     * neither can be a case label in a switch statement; only constant fields can.
     */
    public static final int circleProgressBar;

    public static final int clDialogRoot;

    public static final int clip_horizontal = 2131296379;

    public static final int clip_vertical = 2131296380;

    public static final int collapseActionView = 2131296381;

    public static final int column = 2131296382;

    /**
     * container is a blank final at 2131296383, between the constants column and container_list. A
     * name that is a prefix of a longer one sorts first.
     */
    public static final int container;

    public static final int container_list = 2131296384;

    /**
     * Mixing up content and Content (2131296258) still compiles, because both are plain ints; only
     * the value read differs.
     */
    public static final int content = 2131296385;

    public static final int contentPanel = 2131296386;

    public static final int content_container = 2131296387;

    public static final int content_fragment = 2131296388;

    public static final int content_frame = 2131296389;

    public static final int content_text = 2131296390;

    public static final int control_bar = 2131296391;

    public static final int controls_card = 2131296392;

    public static final int controls_card_right_panel = 2131296393;

    public static final int controls_container = 2131296394;

    public static final int controls_dock = 2131296395;

    public static final int current_time = 2131296396;

    public static final int custom = 2131296397;

    public static final int customPanel = 2131296398;

    public static final int decor_content_parent = 2131296399;

    public static final int default_activity_button = 2131296400;

    public static final int description = 2131296401;

    public static final int description_dock = 2131296402;

    public static final int details_background_view = 2131296403;

    public static final int details_fragment_root = 2131296404;

    public static final int details_frame = 2131296405;

    public static final int details_overview = 2131296406;

    public static final int details_overview_actions = 2131296407;

    public static final int details_overview_actions_background = 2131296408;

    public static final int details_overview_description = 2131296409;

    public static final int details_overview_image = 2131296410;

    public static final int details_overview_right_panel = 2131296411;

    public static final int details_root = 2131296412;

    public static final int details_rows_dock = 2131296413;

    public static final int dialog_button = 2131296414;

    public static final int dimensions = 2131296415;

    public static final int direct = 2131296416;

    public static final int disableHome = 2131296417;

    public static final int dummy = 2131296418;

    public static final int edit_query = 2131296419;

    /**
     * The four edt fields hold 2131296420 to 2131296423, all set in the static block. The constant
     * end follows at 2131296424.
     */
    public static final int edtBookmarkAddress;

    public static final int edtBookmarkTitle;

    public static final int edtSpeedDialAddress;

    public static final int edtSpeedDialTitle;

    public static final int end = 2131296424;

    public static final int end_padder = 2131296425;

    public static final int error_frame = 2131296426;

    public static final int etUrl;

    public static final int expand_activities_button = 2131296428;

    public static final int expanded_menu = 2131296429;

    public static final int extra = 2131296430;

    public static final int extra_badge = 2131296431;

    public static final int fade_out_edge = 2131296432;

    public static final int fill = 2131296433;

    public static final int fill_horizontal = 2131296434;

    public static final int fill_vertical = 2131296435;

    /**
     * flFullscreenContainer, flSpeedDial and flWebViewContainer take 2131296436 to 2131296438.
     * They come right after the constant fill_vertical at 2131296435.
     */
    public static final int flFullscreenContainer;

    public static final int flSpeedDial;

    public static final int flWebViewContainer;

    public static final int foreground_container = 2131296439;

    public static final int forever = 2131296440;

    public static final int fragment_container_view_tag = 2131296441;

    public static final int glide_custom_view_target_tag = 2131296442;

    public static final int gone = 2131296443;

    public static final int grid_frame = 2131296444;

    public static final int group_divider = 2131296445;

    public static final int groups = 2131296446;

    public static final int guidance_breadcrumb = 2131296447;

    public static final int guidance_container = 2131296448;

    public static final int guidance_description = 2131296449;

    public static final int guidance_icon = 2131296450;

    public static final int guidance_title = 2131296451;

    public static final int guidedactions_activator_item = 2131296452;

    public static final int guidedactions_content = 2131296453;

    public static final int guidedactions_content2 = 2131296454;

    public static final int guidedactions_item_checkmark = 2131296455;

    public static final int guidedactions_item_chevron = 2131296456;

    public static final int guidedactions_item_content = 2131296457;

    public static final int guidedactions_item_description = 2131296458;

    public static final int guidedactions_item_icon = 2131296459;

    public static final int guidedactions_item_title = 2131296460;

    public static final int guidedactions_list = 2131296461;

    public static final int guidedactions_list2 = 2131296462;

    public static final int guidedactions_list_background = 2131296463;

    public static final int guidedactions_list_background2 = 2131296464;

    public static final int guidedactions_root = 2131296465;

    public static final int guidedactions_root2 = 2131296466;

    public static final int guidedactions_sub_list = 2131296467;

    public static final int guidedactions_sub_list_background = 2131296468;

    public static final int guidedstep_background = 2131296469;

    public static final int guidedstep_background_view_root = 2131296470;

    public static final int guidedstep_root = 2131296471;

    public static final int guideline = 2131296472;

    public static final int guideline2 = 2131296473;

    public static final int guideline_center = 2131296474;

    public static final int history = 2131296475;

    public static final int home = 2131296476;

    public static final int homeAsUp = 2131296477;

    public static final int hovercard_panel = 2131296478;

    /**
     * Seven ib fields, ibApp through ibVoiceSearch, take 2131296479 to 2131296485 in the static
     * block. The constants hovercard_panel at 2131296478 and icDone at 2131296486 sit on either
     * side of them.
     */
    public static final int ibApp;

    public static final int ibBack;

    public static final int ibBookMark;

    public static final int ibForward;

    public static final int ibRefresh;

    public static final int ibSetting;

    public static final int ibVoiceSearch;

    public static final int icDone = 2131296486;

    public static final int icon = 2131296487;

    public static final int icon_frame = 2131296488;

    public static final int icon_group = 2131296489;

    public static final int ifRoom = 2131296490;

    public static final int image = 2131296491;

    /**
     * imageStateMove, at 2131296492, is a blank final. The constant imgAddTab at 2131296493
     * separates it from the img blank finals at 2131296494 to 2131296496.
     */
    public static final int imageStateMove;

    public static final int imgAddTab = 2131296493;

    public static final int imgDefault;

    public static final int imgFavicon;

    public static final int imgThumbnail;

    public static final int info = 2131296497;

    public static final int infoOver = 2131296498;

    public static final int infoUnder = 2131296499;

    public static final int infoUnderWithExtra = 2131296500;

    public static final int info_field = 2131296501;

    public static final int initial = 2131296502;

    public static final int invisible = 2131296503;

    public static final int italic = 2131296504;

    public static final int item_touch_helper_previous_elevation = 2131296505;

    public static final int iv_progress_icon = 2131296506;

    public static final int iv_toasty_icon = 2131296507;

    public static final int label = 2131296508;

    public static final int layout_background = 2131296509;

    public static final int layout_progress = 2131296510;

    public static final int layout_progress_holder = 2131296511;

    public static final int layout_secondary_progress = 2131296512;

    public static final int lb_action_button = 2131296513;

    public static final int lb_control_closed_captioning = 2131296514;

    public static final int lb_control_fast_forward = 2131296515;

    public static final int lb_control_fast_rewind = 2131296516;

    public static final int lb_control_high_quality = 2131296517;

    public static final int lb_control_more_actions = 2131296518;

    public static final int lb_control_picture_in_picture = 2131296519;

    public static final int lb_control_play_pause = 2131296520;

    public static final int lb_control_repeat = 2131296521;

    public static final int lb_control_shuffle = 2131296522;

    public static final int lb_control_skip_next = 2131296523;

    public static final int lb_control_skip_previous = 2131296524;

    public static final int lb_control_thumbs_down = 2131296525;

    public static final int lb_control_thumbs_up = 2131296526;

    public static final int lb_details_description_body = 2131296527;

    public static final int lb_details_description_subtitle = 2131296528;

    public static final int lb_details_description_title = 2131296529;

    public static final int lb_focus_animator = 2131296530;

    public static final int lb_guidedstep_background = 2131296531;

    public static final int lb_parallax_source = 2131296532;

    public static final int lb_results_frame = 2131296533;

    public static final int lb_row_container_header_dock = 2131296534;

    public static final int lb_search_bar = 2131296535;

    public static final int lb_search_bar_badge = 2131296536;

    public static final int lb_search_bar_items = 2131296537;

    public static final int lb_search_bar_speech_orb = 2131296538;

    public static final int lb_search_frame = 2131296539;

    public static final int lb_search_text_editor = 2131296540;

    public static final int lb_shadow_focused = 2131296541;

    public static final int lb_shadow_impl = 2131296542;

    public static final int lb_shadow_normal = 2131296543;

    public static final int lb_slide_transition_value = 2131296544;

    public static final int left = 2131296545;

    /**
     * line1 and line3 hold the adjacent values 2131296546 and 2131296547. A value comes from
     * declaration position, not from the digit in the name.
     */
    public static final int line1 = 2131296546;

    public static final int line3 = 2131296547;

    public static final int listMode = 2131296548;

    public static final int list_item = 2131296549;

    public static final int llActionBar = 2131296550;

    /**
     * llActionBarRoot follows llActionBar because the shorter name is its prefix. They take
     * 2131296551 and 2131296550.
     */
    public static final int llActionBarRoot;

    public static final int llRootItemEditDialog = 2131296552;

    public static final int llSpeedDialRoot = 2131296553;

    public static final int ll_toasty_root = 2131296554;

    public static final int logo = 2131296555;

    /**
     * mViewAdd, mViewClearHistory and mViewDone are constants holding 2131296556 to 2131296558.
     * Unlike the tv and rv blank finals, they may appear in switch labels.
     */
    public static final int mViewAdd = 2131296556;

    public static final int mViewClearHistory = 2131296557;

    public static final int mViewDone = 2131296558;

    public static final int main = 2131296559;

    public static final int mainOnly = 2131296560;

    public static final int main_icon = 2131296561;

    public static final int main_image = 2131296562;

    public static final int maxLines = 2131296563;

    public static final int mediaItemActionsContainer = 2131296564;

    public static final int mediaItemDetails = 2131296565;

    public static final int mediaItemDuration = 2131296566;

    public static final int mediaItemName = 2131296567;

    public static final int mediaItemNumberViewFlipper = 2131296568;

    public static final int mediaItemRow = 2131296569;

    public static final int mediaListHeader = 2131296570;

    public static final int mediaRowSelector = 2131296571;

    public static final int mediaRowSeparator = 2131296572;

    public static final int media_actions = 2131296573;

    public static final int message = 2131296574;

    public static final int middle = 2131296575;

    public static final int more_actions_dock = 2131296576;

    public static final int multiply = 2131296577;

    public static final int navigationBar;

    public static final int navigator_container = 2131296579;

    public static final int never = 2131296580;

    public static final int none = 2131296581;

    public static final int normal = 2131296582;

    public static final int notification_background = 2131296583;

    public static final int notification_main_column = 2131296584;

    public static final int notification_main_column_container = 2131296585;

    public static final int off = 2131296586;

    public static final int on = 2131296587;

    public static final int onboarding_fragment_root = 2131296588;

    public static final int packed = 2131296589;

    public static final int page_container = 2131296590;

    public static final int page_indicator = 2131296591;

    public static final int parent = 2131296592;

    public static final int parentPanel = 2131296593;

    public static final int paused = 2131296594;

    public static final int percent = 2131296595;

    public static final int picker = 2131296596;

    public static final int playback_controls_dock = 2131296597;

    public static final int playback_fragment_background = 2131296598;

    public static final int playback_fragment_root = 2131296599;

    public static final int playback_progress = 2131296600;

    public static final int playing = 2131296601;

    /**
     * progressBar, a blank final at 2131296602, comes before the constant progress_circular at
     * 2131296603 because 'B' (66) sorts before '_' (95).
     */
    public static final int progressBar;

    public static final int progress_circular = 2131296603;

    public static final int progress_horizontal = 2131296604;

    public static final int radio = 2131296605;

    public static final int recycler_view = 2131296606;

    public static final int right = 2131296607;

    public static final int right_icon = 2131296608;

    public static final int right_side = 2131296609;

    public static final int row_content = 2131296610;

    public static final int row_header = 2131296611;

    public static final int row_header_description = 2131296612;

    /**
     * rvBookmarks, rvHistory, rvSpeedDial and rvTabs take 2131296613 to 2131296616 in the static
     * block. They come between row_header_description at 2131296612 and scale_frame at 2131296617.
     */
    public static final int rvBookmarks;

    public static final int rvHistory;

    public static final int rvSpeedDial;

    public static final int rvTabs;

    public static final int scale_frame = 2131296617;

    public static final int screen = 2131296618;

    public static final int scrollIndicatorDown = 2131296619;

    public static final int scrollIndicatorUp = 2131296620;

    public static final int scrollView = 2131296621;

    public static final int search_badge = 2131296622;

    public static final int search_bar = 2131296623;

    public static final int search_button = 2131296624;

    public static final int search_close_btn = 2131296625;

    public static final int search_edit_frame = 2131296626;

    public static final int search_go_btn = 2131296627;

    public static final int search_mag_icon = 2131296628;

    public static final int search_orb = 2131296629;

    public static final int search_plate = 2131296630;

    public static final int search_src_text = 2131296631;

    public static final int search_voice_btn = 2131296632;

    public static final int secondary_controls_dock = 2131296633;

    public static final int seekbar = 2131296634;

    public static final int seekbar_value = 2131296635;

    public static final int select_dialog_listview = 2131296636;

    public static final int selected = 2131296637;

    public static final int separate_time = 2131296638;

    public static final int separator = 2131296639;

    public static final int settingView;

    public static final int shortcut = 2131296641;

    public static final int showCustom = 2131296642;

    public static final int showHome = 2131296643;

    public static final int showTitle = 2131296644;

    public static final int spacer = 2131296645;

    public static final int spinner = 2131296646;

    public static final int split_action_bar = 2131296647;

    public static final int spread = 2131296648;

    public static final int spread_inside = 2131296649;

    public static final int src_atop = 2131296650;

    public static final int src_in = 2131296651;

    public static final int src_over = 2131296652;

    public static final int standard = 2131296653;

    public static final int start = 2131296654;

    public static final int status_bar_latest_event_content = 2131296655;

    public static final int submenuarrow = 2131296656;

    public static final int submit_area = 2131296657;

    public static final int switchWidget = 2131296658;

    /**
     * tabBookmarks and tabHistory get 2131296659 and 2131296660. The constants tabMode and
     * tabSettingContainer hold 2131296661 and 2131296662, so tabTabs, sorting last, gets
     * 2131296663.
     */
    public static final int tabBookmarks;

    public static final int tabHistory;

    public static final int tabMode = 2131296661;

    public static final int tabSettingContainer = 2131296662;

    public static final int tabTabs;

    public static final int tag_accessibility_actions = 2131296664;

    public static final int tag_accessibility_clickable_spans = 2131296665;

    public static final int tag_accessibility_heading = 2131296666;

    public static final int tag_accessibility_pane_title = 2131296667;

    public static final int tag_screen_reader_focusable = 2131296668;

    public static final int tag_transition_group = 2131296669;

    public static final int tag_unhandled_key_event_manager = 2131296670;

    public static final int tag_unhandled_key_listeners = 2131296671;

    public static final int text = 2131296672;

    public static final int text2 = 2131296673;

    public static final int textSpacerNoButtons = 2131296674;

    public static final int textSpacerNoTitle = 2131296675;

    /**
     * textView, with no digit, sorts first at 2131296676, since a prefix sorts before its
     * extensions. textView2 to textView5 follow at 2131296677 to 2131296680.
     */
    public static final int textView = 2131296676;

    public static final int textView2 = 2131296677;

    public static final int textView3 = 2131296678;

    public static final int textView4 = 2131296679;

    public static final int textView5 = 2131296680;

    public static final int thumbs_row = 2131296681;

    public static final int time = 2131296682;

    public static final int title = 2131296683;

    public static final int titleDividerNoCustom = 2131296684;

    public static final int title_badge = 2131296685;

    public static final int title_orb = 2131296686;

    public static final int title_template = 2131296687;

    public static final int title_text = 2131296688;

    public static final int top = 2131296689;

    public static final int topPanel = 2131296690;

    public static final int total_time = 2131296691;

    public static final int transitionPosition = 2131296692;

    public static final int transport_row = 2131296693;

    /**
     * The tv blank finals from tvAbout to tvNameTitle run unbroken from 2131296694 to 2131296710.
     * The constants tvText and tvZoom then take 2131296711 and 2131296713, around tvTitle at
     * 2131296712.
     */
    public static final int tvAbout;

    public static final int tvAboutDetail;

    public static final int tvAddToBookmark;

    public static final int tvAddToSpeedDial;

    public static final int tvAddress;

    public static final int tvClearHistory;

    public static final int tvContent;

    public static final int tvDefault;

    public static final int tvDelete;

    public static final int tvDialogTitle;

    public static final int tvEdit;

    public static final int tvExit;

    public static final int tvHint;

    public static final int tvItemEdit;

    public static final int tvMove;

    public static final int tvName;

    public static final int tvNameTitle;

    public static final int tvText = 2131296711;

    public static final int tvTitle;

    public static final int tvZoom = 2131296713;

    public static final int tv_progress = 2131296714;

    public static final int tv_toasty_text = 2131296715;

    public static final int unchecked = 2131296716;

    public static final int uniform = 2131296717;

    public static final int up = 2131296718;

    public static final int useLogo = 2131296719;

    public static final int video_surface = 2131296720;

    public static final int video_surface_container = 2131296721;

    public static final int view = 2131296722;

    /**
     * viewAbout, viewAddBookmark and viewAddSpeedDial take 2131296723 to 2131296725. The constant
     * viewAppSetting holds 2131296726, so viewSettingContainer gets 2131296727.
     */
    public static final int viewAbout;

    public static final int viewAddBookmark;

    public static final int viewAddSpeedDial;

    public static final int viewAppSetting = 2131296726;

    public static final int viewSettingContainer;

    public static final int visible_removing_fragment_view_tag = 2131296728;

    public static final int withText = 2131296729;

    public static final int wrap = 2131296730;

    /**
     * Largest value, 2131296731, at position 475, leaving 16186916 below Integer.MAX_VALUE. Adding
     * a field at the end keeps the one-step run with 2131296732. Inserting a name in sort order
     * while keeping the run would mean shifting every later value, and reusing a taken number
     * breaks uniqueness.
     */
    public static final int wrap_content = 2131296731;

    // Assigned at class initialization, so these ids are not compile-time constants
    static {
        // Assignments run in ascending value order, matching the declarations. No assignment reads
        // another field, so their order has no effect. Removing one leaves a blank final
        // unassigned, and the class no longer compiles.
        btnBookmarkCancel = 2131296357;
        btnBookmarkOk = 2131296358;
        btnCancel = 2131296359;
        btnEditBookMark = 2131296361;
        btnOk = 2131296364;
        btnRemoveBookmark = 2131296365;
        circleProgressBar = 2131296377;
        clDialogRoot = 2131296378;
        container = 2131296383;
        edtBookmarkAddress = 2131296420;
        edtBookmarkTitle = 2131296421;
        edtSpeedDialAddress = 2131296422;
        edtSpeedDialTitle = 2131296423;
        // Gaps between consecutive assignments are filled by constant fields declared above, not
        // left unused. Here end, end_padder and error_frame hold 2131296424 to 2131296426, between
        // edtSpeedDialTitle and etUrl.
        etUrl = 2131296427;
        flFullscreenContainer = 2131296436;
        flSpeedDial = 2131296437;
        flWebViewContainer = 2131296438;
        ibApp = 2131296479;
        ibBack = 2131296480;
        ibBookMark = 2131296481;
        ibForward = 2131296482;
        ibRefresh = 2131296483;
        ibSetting = 2131296484;
        ibVoiceSearch = 2131296485;
        imageStateMove = 2131296492;
        imgDefault = 2131296494;
        imgFavicon = 2131296495;
        imgThumbnail = 2131296496;
        llActionBarRoot = 2131296551;
        navigationBar = 2131296578;
        progressBar = 2131296602;
        rvBookmarks = 2131296613;
        rvHistory = 2131296614;
        rvSpeedDial = 2131296615;
        rvTabs = 2131296616;
        settingView = 2131296640;
        tabBookmarks = 2131296659;
        tabHistory = 2131296660;
        tabTabs = 2131296663;
        // tvText, a constant at 2131296711, is why the static block goes from tvNameTitle at
        // 2131296710 straight to tvTitle at 2131296712.
        tvAbout = 2131296694;
        tvAboutDetail = 2131296695;
        tvAddToBookmark = 2131296696;
        tvAddToSpeedDial = 2131296697;
        tvAddress = 2131296698;
        tvClearHistory = 2131296699;
        tvContent = 2131296700;
        tvDefault = 2131296701;
        tvDelete = 2131296702;
        tvDialogTitle = 2131296703;
        tvEdit = 2131296704;
        tvExit = 2131296705;
        tvHint = 2131296706;
        tvItemEdit = 2131296707;
        tvMove = 2131296708;
        tvName = 2131296709;
        tvNameTitle = 2131296710;
        tvTitle = 2131296712;
        // The last four assignments skip 2131296726, the value the constant viewAppSetting holds.
        viewAbout = 2131296723;
        viewAddBookmark = 2131296724;
        viewAddSpeedDial = 2131296725;
        viewSettingContainer = 2131296727;
    }
}
