/*
 * Connects Android layout resource ids and root-view tags to the binding classes for the app's 47
 * bound layouts. getDataBinder first turns a layout resource id into a small local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then switches on that constant, checks the root view's tag
 * string, and constructs the matching binding class over the view. getLayoutId works in the other
 * direction, from a tag string back to the resource id, through the lazily built
 * InnerLayoutIdLookup map, while convertBrIdToString turns a numeric binding property id into its
 * name through InnerBrLookup. All tables are static and filled once in static initializers, and
 * the methods shown only read them, so adding a layout means adding a matching entry to the
 * constant list, INTERNAL_LAYOUT_ID_LOOKUP, the switch and InnerLayoutIdLookup.
 */
package app.ralretia.market;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ralretia.market.databinding.AdvertisementDataBindingImpl;
import app.ralretia.market.databinding.AlertDialogDataBindingImpl;
import app.ralretia.market.databinding.AppListItemDataBingImpl;
import app.ralretia.market.databinding.ApplicationDataBindingImpl;
import app.ralretia.market.databinding.BoughtApplicationDataBindingImpl;
import app.ralretia.market.databinding.ChildModeAuthenticateDataBindingImpl;
import app.ralretia.market.databinding.ChildModeCheckIsRegisteredDataBindingImpl;
import app.ralretia.market.databinding.ChildModeLoginDataBindingImpl;
import app.ralretia.market.databinding.ChildModeSettingDataBindingImpl;
import app.ralretia.market.databinding.CreateProfileDataBindingImpl;
import app.ralretia.market.databinding.CustomEditTextDataBindingImpl;
import app.ralretia.market.databinding.DataBindingImpl;
import app.ralretia.market.databinding.EditProfileProfileDataBindingImpl;
import app.ralretia.market.databinding.GameActivityAboutBindingImpl;
import app.ralretia.market.databinding.GameActivityDeveloperBindingImpl;
import app.ralretia.market.databinding.GameActivityHeaderBindingImpl;
import app.ralretia.market.databinding.GameActivityLastUpdateBindingImpl;
import app.ralretia.market.databinding.GameActivityScoreBindingImpl;
import app.ralretia.market.databinding.GameCommentDataBindingImpl;
import app.ralretia.market.databinding.GameDetailsDataBindingImpl;
import app.ralretia.market.databinding.GameReportReasonDataBindingImpl;
import app.ralretia.market.databinding.ItemAddImageBindingImpl;
import app.ralretia.market.databinding.ItemDownloadProgressBindingImpl;
import app.ralretia.market.databinding.ItemProfileSpinnerBindingImpl;
import app.ralretia.market.databinding.ItemProfileTextBindingImpl;
import app.ralretia.market.databinding.LastDownloadedApplicationDataBindingImpl;
import app.ralretia.market.databinding.LinearDataBindingImpl;
import app.ralretia.market.databinding.LinearGameCommentDataBindingImpl;
import app.ralretia.market.databinding.NotificationCenterDataBindingImpl;
import app.ralretia.market.databinding.ProfileDataBindingImpl;
import app.ralretia.market.databinding.ProfileListItemLoginBindingImpl;
import app.ralretia.market.databinding.ProfileListItemReferenceBindingImpl;
import app.ralretia.market.databinding.ProfileListItemTotalBindingImpl;
import app.ralretia.market.databinding.ProfileListItemValueBindingImpl;
import app.ralretia.market.databinding.RestrictCategoryDataBindingImpl;
import app.ralretia.market.databinding.RestrictGameDataBindingImpl;
import app.ralretia.market.databinding.ScreenShotDataBindingImpl;
import app.ralretia.market.databinding.ScreenShutDataBindingNormalImpl;
import app.ralretia.market.databinding.SettingDataBindingImpl;
import app.ralretia.market.databinding.SettingNormalItemBindingImpl;
import app.ralretia.market.databinding.SettingSwitchItemBindingImpl;
import app.ralretia.market.databinding.ToolbarGameDetailsBindingImpl;
import app.ralretia.market.databinding.ToolbarGameMoreDescriptionBindingImpl;
import app.ralretia.market.databinding.UpdateAllDataBindingImpl;
import app.ralretia.market.databinding.UpdatesGameDataBindingImpl;
import app.ralretia.market.databinding.UserFeedBackHistoryDataBindingImpl;
import app.ralretia.market.databinding.UserTransactionDataBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding library's DataBinderMapper, so its overridden lookups are what the
 * library calls when it needs a binding for one of these layouts; the class holds no instance
 * state, so every instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run densely from 1 to 47 in alphabetical order of layout name; starting at 1 matters
   * because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as not
   * handled here. Each value must stay unique, since a duplicate would make two switch case labels
   * collide at compile time.
   */
  private static final int LAYOUT_ACTIVITYCREATEPROFILE = 1;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 2;

  private static final int LAYOUT_APPLISTITEM = 3;

  private static final int LAYOUT_FRAGMENTALERTBOTTOMDIALOG = 4;

  /**
   * Despite its name, this is the local id for fragment_child_mode_ralretia_login, as both its
   * lookup entry and its switch case show, so search by value or by layout name rather than by
   * this constant's name.
   */
  private static final int LAYOUT_FRAGMENTCHILDMODEAFOCADOLOGIN = 5;

  private static final int LAYOUT_FRAGMENTCHILDMODEAUTHENTICATE = 6;

  private static final int LAYOUT_FRAGMENTCHILDMODECHECKISREGISTERED = 7;

  private static final int LAYOUT_FRAGMENTCHILDMODESETTING = 8;

  private static final int LAYOUT_FRAGMENTGAMEDETAILS = 9;

  private static final int LAYOUT_FRAGMENTPROFILE = 10;

  private static final int LAYOUT_FRAGMENTREPORTGAME = 11;

  private static final int LAYOUT_FRAGMENTSETTING = 12;

  private static final int LAYOUT_GAMEACTIVITYABOUT = 13;

  private static final int LAYOUT_GAMEACTIVITYCOMMENTCONTENTITEM = 14;

  private static final int LAYOUT_GAMEACTIVITYDEVELOPER = 15;

  private static final int LAYOUT_GAMEACTIVITYHEADER = 16;

  private static final int LAYOUT_GAMEACTIVITYLASTUPDATE = 17;

  private static final int LAYOUT_GAMEACTIVITYSCORE = 18;

  private static final int LAYOUT_HOMEADVERTISEMENTCONTENTITEM = 19;

  private static final int LAYOUT_HOMENORMALCONTENTITEM = 20;

  private static final int LAYOUT_ITEMADDIMAGE = 21;

  private static final int LAYOUT_ITEMBOUGHTAPPLICATION = 22;

  private static final int LAYOUT_ITEMCATEGORYFRAGMENT = 23;

  private static final int LAYOUT_ITEMCHILDMODERESTRICTGAME = 24;

  private static final int LAYOUT_ITEMDOWNLOADPROGRESS = 25;

  private static final int LAYOUT_ITEMFEEDBACKQUESTION = 26;

  private static final int LAYOUT_ITEMGAMESCREENSHOTIMAGE = 27;

  private static final int LAYOUT_ITEMLASTDOWNLOADEDAPPLICATION = 28;

  private static final int LAYOUT_ITEMNOTIFICATIONCENTER = 29;

  private static final int LAYOUT_ITEMPROFILEEDITTEXT = 30;

  private static final int LAYOUT_ITEMPROFILESPINNER = 31;

  private static final int LAYOUT_ITEMPROFILETEXT = 32;

  private static final int LAYOUT_ITEMRESTRICTCATEGORY = 33;

  private static final int LAYOUT_ITEMSCREENSHOTIMAGE = 34;

  private static final int LAYOUT_ITEMUPDATEALLUPDATES = 35;

  private static final int LAYOUT_ITEMUPDATEAPPLAYOUT = 36;

  private static final int LAYOUT_ITEMUSERTRANSACTION = 37;

  private static final int LAYOUT_LINEARAPPLICATIONLISTRECYCLERITEM = 38;

  private static final int LAYOUT_LINEARGAMECOMMENTITEM = 39;

  private static final int LAYOUT_PROFILELISTITEMLOGIN = 40;

  private static final int LAYOUT_PROFILELISTITEMREFERENCE = 41;

  private static final int LAYOUT_PROFILELISTITEMTOTAL = 42;

  private static final int LAYOUT_PROFILELISTITEMVALUE = 43;

  private static final int LAYOUT_SETTINGNORMALITEM = 44;

  private static final int LAYOUT_SETTINGSWITCHITEM = 45;

  private static final int LAYOUT_TOOLBARGAMEDETAILS = 46;

  /**
   * Highest local id; a new layout would take 48, and the capacity arguments of the two lookups
   * are only initial sizes, so a 48th entry still works, at worst with one resize.
   */
  private static final int LAYOUT_TOOLBARGAMEMOREDESCRIPTION = 47;

  /**
   * Keys are R.layout resource ids and values are the local constants above, sized for its 47
   * entries; as a SparseIntArray it answers an unknown resource id with 0 instead of throwing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Filled once during class initialization, which the language completes before any static
    // method or field of the class is used, so no caller of getDataBinder can see a partially
    // built table; the order of the puts does not affect lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_profile, LAYOUT_ACTIVITYCREATEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_list_item, LAYOUT_APPLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alert_bottom_dialog, LAYOUT_FRAGMENTALERTBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_mode_ralretia_login, LAYOUT_FRAGMENTCHILDMODEAFOCADOLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_mode_authenticate, LAYOUT_FRAGMENTCHILDMODEAUTHENTICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_mode_check_is_registered, LAYOUT_FRAGMENTCHILDMODECHECKISREGISTERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_child_mode_setting, LAYOUT_FRAGMENTCHILDMODESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_game_details, LAYOUT_FRAGMENTGAMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_report_game, LAYOUT_FRAGMENTREPORTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_about, LAYOUT_GAMEACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_comment_content_item, LAYOUT_GAMEACTIVITYCOMMENTCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_developer, LAYOUT_GAMEACTIVITYDEVELOPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_header, LAYOUT_GAMEACTIVITYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_last_update, LAYOUT_GAMEACTIVITYLASTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_activity_score, LAYOUT_GAMEACTIVITYSCORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_advertisement_content_item, LAYOUT_HOMEADVERTISEMENTCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_normal_content_item, LAYOUT_HOMENORMALCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_image, LAYOUT_ITEMADDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bought_application, LAYOUT_ITEMBOUGHTAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_fragment, LAYOUT_ITEMCATEGORYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_mode_restrict_game, LAYOUT_ITEMCHILDMODERESTRICTGAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_download_progress, LAYOUT_ITEMDOWNLOADPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_feed_back_question, LAYOUT_ITEMFEEDBACKQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_game_screen_shot_image, LAYOUT_ITEMGAMESCREENSHOTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_last_downloaded_application, LAYOUT_ITEMLASTDOWNLOADEDAPPLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_notification_center, LAYOUT_ITEMNOTIFICATIONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_edit_text, LAYOUT_ITEMPROFILEEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_spinner, LAYOUT_ITEMPROFILESPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile_text, LAYOUT_ITEMPROFILETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_restrict_category, LAYOUT_ITEMRESTRICTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_screen_shot_image, LAYOUT_ITEMSCREENSHOTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_update_all_updates, LAYOUT_ITEMUPDATEALLUPDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_update_app_layout, LAYOUT_ITEMUPDATEAPPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_transaction, LAYOUT_ITEMUSERTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linear_application_list_recycler_item, LAYOUT_LINEARAPPLICATIONLISTRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linear_game_comment_item, LAYOUT_LINEARGAMECOMMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_list_item_login, LAYOUT_PROFILELISTITEMLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_list_item_reference, LAYOUT_PROFILELISTITEMREFERENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_list_item_total, LAYOUT_PROFILELISTITEMTOTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_list_item_value, LAYOUT_PROFILELISTITEMVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_normal_item, LAYOUT_SETTINGNORMALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_switch_item, LAYOUT_SETTINGSWITCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_game_details, LAYOUT_TOOLBARGAMEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_game_more_description, LAYOUT_TOOLBARGAMEMOREDESCRIPTION);
  }

  /**
   * Single-root case: resolves layoutId to a local id, then requires the root view's tag to equal
   * the literal for that same layout before building the binding over the view. For example,
   * R.layout.fragment_profile gives local id 10, and a view tagged "layout/fragment_profile_0"
   * yields a new ProfileDataBindingImpl; the same layoutId with any other tag throws
   * IllegalArgumentException, and an id absent from the table returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id comes back as 0 here, which no case uses, so it skips the block and
    // reaches the null return without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of the 47; a null tag is rejected
      // with a RuntimeException before the switch, so each case below works with a non-null tag
      // and checks only its exact value.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on its string literal rather than on the tag, so a tag of another
      // type, such as an Integer, is simply unequal and ends in the case's
      // IllegalArgumentException instead of a ClassCastException.
      switch(localizedLayoutId) {
        // Binding class names do not always follow layout names: activity_create_profile builds
        // CreateProfileDataBindingImpl and activity_edit_profile builds
        // EditProfileProfileDataBindingImpl, so the pairing written in each case is what decides
        // which class is constructed.
        case  LAYOUT_ACTIVITYCREATEPROFILE: {
          if ("layout/activity_create_profile_0".equals(tag)) {
            return new CreateProfileDataBindingImpl(component, view);
          }
          // The message names the expected layout and echoes the received tag, e.g. "Received:
          // layout/activity_edit_profile_0" when an edit-profile view is passed with the
          // create-profile layoutId.
          throw new IllegalArgumentException("The tag for activity_create_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITPROFILE: {
          if ("layout/activity_edit_profile_0".equals(tag)) {
            return new EditProfileProfileDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_APPLISTITEM: {
          if ("layout/app_list_item_0".equals(tag)) {
            return new AppListItemDataBingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALERTBOTTOMDIALOG: {
          if ("layout/fragment_alert_bottom_dialog_0".equals(tag)) {
            return new AlertDialogDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alert_bottom_dialog is invalid. Received: " + tag);
        }
        // Reached for fragment_child_mode_ralretia_login through the constant with the differing
        // name; the tag check uses the layout name, not the constant name.
        case  LAYOUT_FRAGMENTCHILDMODEAFOCADOLOGIN: {
          if ("layout/fragment_child_mode_ralretia_login_0".equals(tag)) {
            return new ChildModeLoginDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_mode_ralretia_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDMODEAUTHENTICATE: {
          if ("layout/fragment_child_mode_authenticate_0".equals(tag)) {
            return new ChildModeAuthenticateDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_mode_authenticate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDMODECHECKISREGISTERED: {
          if ("layout/fragment_child_mode_check_is_registered_0".equals(tag)) {
            return new ChildModeCheckIsRegisteredDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_mode_check_is_registered is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHILDMODESETTING: {
          if ("layout/fragment_child_mode_setting_0".equals(tag)) {
            return new ChildModeSettingDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_child_mode_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAMEDETAILS: {
          if ("layout/fragment_game_details_0".equals(tag)) {
            return new GameDetailsDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_game_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new ProfileDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTGAME: {
          if ("layout/fragment_report_game_0".equals(tag)) {
            return new GameReportReasonDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_game is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new SettingDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEACTIVITYABOUT: {
          if ("layout/game_activity_about_0".equals(tag)) {
            return new GameActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEACTIVITYCOMMENTCONTENTITEM: {
          if ("layout/game_activity_comment_content_item_0".equals(tag)) {
            return new GameCommentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_comment_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEACTIVITYDEVELOPER: {
          if ("layout/game_activity_developer_0".equals(tag)) {
            return new GameActivityDeveloperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_developer is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEACTIVITYHEADER: {
          if ("layout/game_activity_header_0".equals(tag)) {
            return new GameActivityHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_header is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEACTIVITYLASTUPDATE: {
          if ("layout/game_activity_last_update_0".equals(tag)) {
            return new GameActivityLastUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_last_update is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMEACTIVITYSCORE: {
          if ("layout/game_activity_score_0".equals(tag)) {
            return new GameActivityScoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for game_activity_score is invalid. Received: " + tag);
        }
        // The advertisement row and the normal home row build different classes
        // (AdvertisementDataBindingImpl and ApplicationDataBindingImpl), so passing one row's
        // layoutId for a view inflated from the other fails the tag check and throws.
        case  LAYOUT_HOMEADVERTISEMENTCONTENTITEM: {
          if ("layout/home_advertisement_content_item_0".equals(tag)) {
            return new AdvertisementDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_advertisement_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMENORMALCONTENTITEM: {
          if ("layout/home_normal_content_item_0".equals(tag)) {
            return new ApplicationDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_normal_content_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADDIMAGE: {
          if ("layout/item_add_image_0".equals(tag)) {
            return new ItemAddImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBOUGHTAPPLICATION: {
          if ("layout/item_bought_application_0".equals(tag)) {
            return new BoughtApplicationDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bought_application is invalid. Received: " + tag);
        }
        // item_category_fragment builds the class named plainly DataBindingImpl, imported from the
        // app's databinding package rather than from the library.
        case  LAYOUT_ITEMCATEGORYFRAGMENT: {
          if ("layout/item_category_fragment_0".equals(tag)) {
            return new DataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_category_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHILDMODERESTRICTGAME: {
          if ("layout/item_child_mode_restrict_game_0".equals(tag)) {
            return new RestrictGameDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_child_mode_restrict_game is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADPROGRESS: {
          if ("layout/item_download_progress_0".equals(tag)) {
            return new ItemDownloadProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_progress is invalid. Received: " + tag);
        }
        // item_feed_back_question builds UserFeedBackHistoryDataBindingImpl; layout and class
        // names differ, so renaming either must be matched here and in InnerLayoutIdLookup.
        case  LAYOUT_ITEMFEEDBACKQUESTION: {
          if ("layout/item_feed_back_question_0".equals(tag)) {
            return new UserFeedBackHistoryDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_back_question is invalid. Received: " + tag);
        }
        // Two screenshot layouts coexist: item_game_screen_shot_image (local id 27) builds
        // ScreenShutDataBindingNormalImpl, while item_screen_shot_image (local id 34) builds
        // ScreenShotDataBindingImpl, and because their tags differ a view from one cannot be bound
        // under the other's layoutId.
        case  LAYOUT_ITEMGAMESCREENSHOTIMAGE: {
          if ("layout/item_game_screen_shot_image_0".equals(tag)) {
            return new ScreenShutDataBindingNormalImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_game_screen_shot_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLASTDOWNLOADEDAPPLICATION: {
          if ("layout/item_last_downloaded_application_0".equals(tag)) {
            return new LastDownloadedApplicationDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_last_downloaded_application is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOTIFICATIONCENTER: {
          if ("layout/item_notification_center_0".equals(tag)) {
            return new NotificationCenterDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_notification_center is invalid. Received: " + tag);
        }
        // item_profile_edit_text builds CustomEditTextDataBindingImpl, whereas its neighbours
        // item_profile_spinner and item_profile_text build classes named after their layouts.
        case  LAYOUT_ITEMPROFILEEDITTEXT: {
          if ("layout/item_profile_edit_text_0".equals(tag)) {
            return new CustomEditTextDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_edit_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILESPINNER: {
          if ("layout/item_profile_spinner_0".equals(tag)) {
            return new ItemProfileSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILETEXT: {
          if ("layout/item_profile_text_0".equals(tag)) {
            return new ItemProfileTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRESTRICTCATEGORY: {
          if ("layout/item_restrict_category_0".equals(tag)) {
            return new RestrictCategoryDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_restrict_category is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCREENSHOTIMAGE: {
          if ("layout/item_screen_shot_image_0".equals(tag)) {
            return new ScreenShotDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_screen_shot_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPDATEALLUPDATES: {
          if ("layout/item_update_all_updates_0".equals(tag)) {
            return new UpdateAllDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_update_all_updates is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPDATEAPPLAYOUT: {
          if ("layout/item_update_app_layout_0".equals(tag)) {
            return new UpdatesGameDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_update_app_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERTRANSACTION: {
          if ("layout/item_user_transaction_0".equals(tag)) {
            return new UserTransactionDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_transaction is invalid. Received: " + tag);
        }
        // linear_application_list_recycler_item builds LinearDataBindingImpl and the next case
        // builds LinearGameCommentDataBindingImpl; the shared prefix in the class names does not
        // mean the bindings are interchangeable.
        case  LAYOUT_LINEARAPPLICATIONLISTRECYCLERITEM: {
          if ("layout/linear_application_list_recycler_item_0".equals(tag)) {
            return new LinearDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for linear_application_list_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LINEARGAMECOMMENTITEM: {
          if ("layout/linear_game_comment_item_0".equals(tag)) {
            return new LinearGameCommentDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for linear_game_comment_item is invalid. Received: " + tag);
        }
        // Each of the four profile list item layouts has its own binding class and its own tag, so
        // one view can be bound only under the layoutId it was inflated from.
        case  LAYOUT_PROFILELISTITEMLOGIN: {
          if ("layout/profile_list_item_login_0".equals(tag)) {
            return new ProfileListItemLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_list_item_login is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILELISTITEMREFERENCE: {
          if ("layout/profile_list_item_reference_0".equals(tag)) {
            return new ProfileListItemReferenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_list_item_reference is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILELISTITEMTOTAL: {
          if ("layout/profile_list_item_total_0".equals(tag)) {
            return new ProfileListItemTotalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_list_item_total is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILELISTITEMVALUE: {
          if ("layout/profile_list_item_value_0".equals(tag)) {
            return new ProfileListItemValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profile_list_item_value is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGNORMALITEM: {
          if ("layout/setting_normal_item_0".equals(tag)) {
            return new SettingNormalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_normal_item is invalid. Received: " + tag);
        }
        // setting_switch_item and setting_normal_item build separate classes; the tag decides
        // which one is valid for a given root view.
        case  LAYOUT_SETTINGSWITCHITEM: {
          if ("layout/setting_switch_item_0".equals(tag)) {
            return new SettingSwitchItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_switch_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARGAMEDETAILS: {
          if ("layout/toolbar_game_details_0".equals(tag)) {
            return new ToolbarGameDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_game_details is invalid. Received: " + tag);
        }
        // Last case, local id 47; a switch does not need its cases in numeric order, but keeping
        // them aligned with the constants makes a missing entry easy to spot.
        case  LAYOUT_TOOLBARGAMEMOREDESCRIPTION: {
          if ("layout/toolbar_game_more_description_0".equals(tag)) {
            return new ToolbarGameMoreDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_game_more_description is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, because every local id in
    // the table has a case that either returns a binding or throws, so null here means the layout
    // is not handled by this mapper.
    return null;
  }

  /**
   * Multi-root variant, where views holds the roots of one inflated layout. Null or empty input
   * returns null at once; otherwise only the first view's tag is checked, and no layout in this
   * table has a binding built on this path, so a known layoutId whose first view carries a tag
   * still returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Testing null and empty first keeps the later views[0] access from throwing
    // NullPointerException or ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method; an unknown id yields 0, skips the tag check and
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; later elements are never read, and a null first element would
      // throw NullPointerException on getTag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. A null tag and an unknown tag
   * both give 0; e.g. "layout/fragment_setting_0" gives R.layout.fragment_setting, while
   * "layout/fragment_setting_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key and miss, but returning here also avoids initializing
    // InnerLayoutIdLookup just to answer that a tag is unknown.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the map is built on
    // the first non-null call rather than when this mapper is loaded.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing tag is turned into 0
    // before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding property id into its name through InnerBrLookup; ids 0 to 38 have
   * names (0 is "_all", 8 is "downloadPercent"), and any other id, such as 39 or -1, returns null
   * because SparseArray.get yields null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No null handling here: a caller passing an id outside 0 to 38 receives null and must handle
    // it.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists one further mapper, the data binding library's base adapters mapper, so a caller that
   * merges mappers also consults its tables; a new list is built on each call, so changing the
   * returned list does not affect later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the property-name table in its own nested class, so it is built only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 39 matches keys 0 through 38, which have no gaps; after the entry at 0, names
     * appear in alphabetical order, which keeps a new name easy to place.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(39);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "automatic_update");
      sKeys.put(2, "cancelText");
      sKeys.put(3, "checked");
      sKeys.put(4, "child_ofocado");
      sKeys.put(5, "content");
      sKeys.put(6, "data");
      sKeys.put(7, "doneText");
      sKeys.put(8, "downloadPercent");
      sKeys.put(9, "downloadState");
      sKeys.put(10, "gameDetailsModel");
      sKeys.put(11, "gameModel");
      sKeys.put(12, "hasError");
      sKeys.put(13, "hasLine");
      sKeys.put(14, "image");
      sKeys.put(15, "imageIcon");
      sKeys.put(16, "inventory");
      sKeys.put(17, "isDarkMode");
      sKeys.put(18, "isLogin");
      sKeys.put(19, "isSecure");
      sKeys.put(20, "label");
      sKeys.put(21, "notification");
      sKeys.put(22, "notificationModel");
      sKeys.put(23, "notificationNumber");
      sKeys.put(24, "notify_update");
      sKeys.put(25, "number");
      sKeys.put(26, "place_base_offer");
      sKeys.put(27, "profileImage");
      sKeys.put(28, "showCancel");
      sKeys.put(29, "subject");
      sKeys.put(30, "subjectText");
      sKeys.put(31, "textColor");
      sKeys.put(32, "title");
      sKeys.put(33, "transactionModel");
      sKeys.put(34, "updateNumber");
      sKeys.put(35, "userImage");
      sKeys.put(36, "userModel");
      sKeys.put(37, "userName");
      sKeys.put(38, "value");
    }
  }

  /**
   * Tag-to-resource table read only by getLayoutId; a nested class delays building it until that
   * method first needs it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 47 with HashMap's default load factor of 0.75 rounds up to a 64-bucket table with a
     * resize threshold of 48, so all 47 entries fit without rehashing, and only a 49th entry would
     * trigger one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Each key is the same literal that getDataBinder compares against, so this table and the
      // switch must list identical tags; a tag correct here but misspelled in a case would resolve
      // in getLayoutId yet throw when binding.
      sKeys.put("layout/activity_create_profile_0", R.layout.activity_create_profile);
      sKeys.put("layout/activity_edit_profile_0", R.layout.activity_edit_profile);
      sKeys.put("layout/app_list_item_0", R.layout.app_list_item);
      sKeys.put("layout/fragment_alert_bottom_dialog_0", R.layout.fragment_alert_bottom_dialog);
      sKeys.put("layout/fragment_child_mode_ralretia_login_0", R.layout.fragment_child_mode_ralretia_login);
      sKeys.put("layout/fragment_child_mode_authenticate_0", R.layout.fragment_child_mode_authenticate);
      sKeys.put("layout/fragment_child_mode_check_is_registered_0", R.layout.fragment_child_mode_check_is_registered);
      sKeys.put("layout/fragment_child_mode_setting_0", R.layout.fragment_child_mode_setting);
      sKeys.put("layout/fragment_game_details_0", R.layout.fragment_game_details);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_report_game_0", R.layout.fragment_report_game);
      sKeys.put("layout/fragment_setting_0", R.layout.fragment_setting);
      sKeys.put("layout/game_activity_about_0", R.layout.game_activity_about);
      sKeys.put("layout/game_activity_comment_content_item_0", R.layout.game_activity_comment_content_item);
      sKeys.put("layout/game_activity_developer_0", R.layout.game_activity_developer);
      sKeys.put("layout/game_activity_header_0", R.layout.game_activity_header);
      sKeys.put("layout/game_activity_last_update_0", R.layout.game_activity_last_update);
      sKeys.put("layout/game_activity_score_0", R.layout.game_activity_score);
      sKeys.put("layout/home_advertisement_content_item_0", R.layout.home_advertisement_content_item);
      sKeys.put("layout/home_normal_content_item_0", R.layout.home_normal_content_item);
      sKeys.put("layout/item_add_image_0", R.layout.item_add_image);
      sKeys.put("layout/item_bought_application_0", R.layout.item_bought_application);
      sKeys.put("layout/item_category_fragment_0", R.layout.item_category_fragment);
      sKeys.put("layout/item_child_mode_restrict_game_0", R.layout.item_child_mode_restrict_game);
      sKeys.put("layout/item_download_progress_0", R.layout.item_download_progress);
      sKeys.put("layout/item_feed_back_question_0", R.layout.item_feed_back_question);
      sKeys.put("layout/item_game_screen_shot_image_0", R.layout.item_game_screen_shot_image);
      sKeys.put("layout/item_last_downloaded_application_0", R.layout.item_last_downloaded_application);
      sKeys.put("layout/item_notification_center_0", R.layout.item_notification_center);
      sKeys.put("layout/item_profile_edit_text_0", R.layout.item_profile_edit_text);
      sKeys.put("layout/item_profile_spinner_0", R.layout.item_profile_spinner);
      sKeys.put("layout/item_profile_text_0", R.layout.item_profile_text);
      sKeys.put("layout/item_restrict_category_0", R.layout.item_restrict_category);
      sKeys.put("layout/item_screen_shot_image_0", R.layout.item_screen_shot_image);
      sKeys.put("layout/item_update_all_updates_0", R.layout.item_update_all_updates);
      sKeys.put("layout/item_update_app_layout_0", R.layout.item_update_app_layout);
      sKeys.put("layout/item_user_transaction_0", R.layout.item_user_transaction);
      sKeys.put("layout/linear_application_list_recycler_item_0", R.layout.linear_application_list_recycler_item);
      sKeys.put("layout/linear_game_comment_item_0", R.layout.linear_game_comment_item);
      sKeys.put("layout/profile_list_item_login_0", R.layout.profile_list_item_login);
      sKeys.put("layout/profile_list_item_reference_0", R.layout.profile_list_item_reference);
      sKeys.put("layout/profile_list_item_total_0", R.layout.profile_list_item_total);
      sKeys.put("layout/profile_list_item_value_0", R.layout.profile_list_item_value);
      sKeys.put("layout/setting_normal_item_0", R.layout.setting_normal_item);
      sKeys.put("layout/setting_switch_item_0", R.layout.setting_switch_item);
      sKeys.put("layout/toolbar_game_details_0", R.layout.toolbar_game_details);
      // Last of the 47 entries, matching the last switch case and the last entry of
      // INTERNAL_LAYOUT_ID_LOOKUP; any layout added elsewhere needs its own line here too.
      sKeys.put("layout/toolbar_game_more_description_0", R.layout.toolbar_game_more_description);
    }
  }
}
