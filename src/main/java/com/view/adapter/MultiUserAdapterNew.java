/*
 * Shows the saved playlist users as tiles plus a tile for adding a user, and starts a login when a
 * tile is tapped. Each bind attaches listeners: a tap stores the tile's credentials in shared
 * preferences and hands them to the Xtreme, M3U or OneStream login helper for the entry's kind,
 * and a long press opens a menu to log in, edit or delete. Editing and deleting run in popups that
 * write the user databases and the list directly. Fields such as type, currentname, serverurl and
 * dialogPopUp are shared by all tiles and overwritten by whichever tile was last bound or touched.
 */
package com.view.adapter;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravafen.imintvbox.R;
import com.dravafen.imintvbox.miscelleneious.FileChooserDialog;
import com.dravafen.imintvbox.miscelleneious.MyApplication;
import com.dravafen.imintvbox.miscelleneious.common.AppConst;
import com.dravafen.imintvbox.miscelleneious.common.M3ULoginHelper;
import com.dravafen.imintvbox.miscelleneious.common.OneStreamLoginHelper;
import com.dravafen.imintvbox.miscelleneious.common.Utils;
import com.dravafen.imintvbox.miscelleneious.common.XtremeLoginHelper;
import com.dravafen.imintvbox.model.MultiUserDBModel;
import com.dravafen.imintvbox.model.database.DatabaseHandler;
import com.dravafen.imintvbox.model.database.LiveStreamDBHandler;
import com.dravafen.imintvbox.model.database.MultiUserDBHandler;
import com.dravafen.imintvbox.model.database.RecentWatchDBHandler;
import com.dravafen.imintvbox.model.database.SeriesRecentWatchDatabase;
import com.dravafen.imintvbox.model.database.SharepreferenceDBHandler;
import com.dravafen.imintvbox.view.activity.LoginActivity;
import com.dravafen.imintvbox.view.activity.LoginActivityOneStream;
import com.dravafen.imintvbox.view.activity.LoginM3uActivity;
import com.dravafen.imintvbox.view.activity.MultiUserActivity;
import com.dravafen.imintvbox.view.activity.RoutingActivity;
import com.dravafen.imintvbox.view.ijkplayer.application.Settings;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.orandja.shadowlayout.ShadowLayout;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class MultiUserAdapterNew extends RecyclerView.Adapter<MultiUserAdapterNew.MyViewHolder>{

    /**
     * Static, so one slot is shared by every adapter instance and by all three popups. Each popup
     * stores its new window here, and the close and confirm listeners read the field when clicked,
     * dismissing whatever window it holds at that moment.
     */
    private static PopupWindow dialogPopUp;
    MultiUserActivity activity;
    private Context context;
    Button saveBT, closedBT;
    /**
     * Background view that the TV focus listener recolours toward the dominant colour of the
     * focused tile's icon.
     */
    private final LinearLayout ll_background_overlay;
    /**
     * Lets only the first bind of position 0 ask for focus on TV, so binding the list again later
     * doesn't pull focus back to the first tile.
     */
    private boolean firstTimeFlag = true;
    int currentListPosition = 0;

    private final MultiUserDBModel lastAdded;
    /**
     * The caller's list itself, not a copy; deleting a user removes the entry here, which also
     * changes the list the caller holds. It must not be null, since getItemCount reads its size.
     */
    private List<MultiUserDBModel> userlist;
    String from_login;
    private LiveStreamDBHandler liveStreamDBHandler;
    /**
     * Both are reassigned on every ordinary tile bind, so the listeners and edit popups use the
     * preferences and remember-me editor fetched by the latest bind rather than by their own
     * tile's bind.
     */
    private SharedPreferences loginPreferencesServerURl, loginPreferencesRemember;
    private SharedPreferences.Editor loginPrefsEditorBeforeLogin;
    private SharedPreferences.Editor loginPreferencesServerURlPut;
    private String selected_language = "";
    private MultiUserDBHandler multiUserDBHandler;
    private String m3ulineFile = "";
    /**
     * Path picked with chooseM3UFile while the playlist edit popup is open; the popup empties it
     * on opening, and an empty value on save means the stored path is kept.
     */
    private String chosenDIR = "";
    /**
     * URL text read from the playlist popup's line field when the URL radio is tapped and again on
     * save.
     */
    String m3URL="";


    /**
     * Widgets of the playlist edit popup, assigned each time editM3Udetails opens it;
     * chooseM3UFile's callback writes into them, so it must only run after that popup has been
     * built.
     */
    EditText etM3uLineFile, etName, etM3uLine;
    private RadioGroup radioGroup;
    RadioButton rbM3U, rbFile;
    private TextView tv_file_path;
    TextView tv_browse_error;
    Button bt_browse;
    /**
     * Edited values from the user edit popup, kept after a save and passed to the Xtreme login
     * helper.
     */
    private String editusername= "", editpassword= "", editanyname= "";
    /**
     * Details of the tile last tapped, long-pressed or edited. Several listeners set them and
     * later ones read them, so a value belongs to the most recent interaction rather than to the
     * reading listener's own tile.
     */
    String serverurl, type, currentusername, currentpassword, currentname;
    /**
     * Created on the thread that builds the adapter and shared by every focus listener, which
     * posts its delayed colour change here and clears all pending posts on each focus change.
     */
    private Handler handler;


    /**
     * Its screen type decides whether tiles get the TV focus effects.
     */
    private Settings mSettings;



    /**
     * The database handlers, Settings and Handler are built once here from context and reused by
     * every row; the list and the overlay view are kept by reference.
     */
    public MultiUserAdapterNew(MultiUserActivity activity, List<MultiUserDBModel> userlist, Context context, String from_login, MultiUserDBModel lastAdded,LinearLayout ll_background_overlay) {
        this.lastAdded = lastAdded;
        this.userlist = userlist;
        this.activity = activity;
        this.context = context;
        this.from_login = from_login;
        multiUserDBHandler = new MultiUserDBHandler(context);
        this.ll_background_overlay = ll_background_overlay;

        liveStreamDBHandler = new LiveStreamDBHandler(context);

        this.mSettings = new Settings(context);
        this.handler = new Handler();
    }




    /**
     * Returns 2 for an entry whose type is "add_playlist", which binds as the add tile, and 1 for
     * everything else, including a null type. Any exception, such as a position past the end of
     * the list, also yields 1.
     */
    @Override
    public int getItemViewType(int position) {
        try {
            MultiUserDBModel p = this.userlist.get(position);
            if (p.getType() != null && p.getType().equals("add_playlist")) {
                return 2;
            }

        }catch (Exception e){}
        return 1;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_move_to_prev_cat)
        TextView tvMovieCategoryName;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            setIsRecyclable(false);
        }
        @BindView(R.id.rl_nst_player_sky_layout_4)
        RelativeLayout rlOuter;
        @BindView(R.id.test_radiobutton_app_button_tint)
        RelativeLayout testing;
        @BindView(R.id.iv_player_settings)
        ImageView iv_playlist_icon;
        @BindView(R.id.gif_file)
        GifImageView gif_image;
        @BindView(R.id.shade)
        ShadowLayout shadow_layout;
        @BindView(R.id.rl_settings_box)
        FrameLayout rl_shadow;
    }
    /**
     * The add tile (type 2) always uses layout_multiuser_list_item; ordinary tiles use
     * layout_multiuser_list_item_p when AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff is true and
     * layout_multiuser_list_item otherwise. Both layouts must provide every id the holder binds.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = null;

        if (viewType == 2) {


            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_multiuser_list_item, parent, false);


        }else {
            if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_multiuser_list_item_p, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_multiuser_list_item, parent, false);

            }
        }

        return new MyViewHolder(itemView);
    }

    /**
     * Ordinary tiles (type 1) get an icon, the entry's name, a long-press menu and a tap that logs
     * in; the add tile (type 2) gets a fixed icon, a label and a tap that opens a login or routing
     * screen. The type 1 branch also reassigns the shared preference fields and the shared type
     * field on each call.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        int viewType = getItemViewType(listPosition);


            // Icons cycle through ten drawables by position: 0 gives box_1, 9 gives box_10, 10
            // wraps back to box_1, and 23 gives box_4.
            int boxcount = (listPosition % 10)+1;

            String logo       = "box_"+boxcount;

        if (viewType == 1) {

                // binding data from particular position
                if (userlist != null && userlist.size() > 0) {
                    // Stays 0 if the catch runs before assignment; the value is later handed to
                    // the focus listener as the bitmap to take colours from.
                    int icon = 0;
                    final MultiUserDBModel p = this.userlist.get(listPosition);
                    try {

                        String imgName = "@drawable/" + logo;
                         // Resolves "@drawable/box_N" to an id at run time; getIdentifier returns
                         // 0 for a missing name, and any failure to load falls through to the
                         // blur_lens_selector drawable.
                         icon = context.getResources().getIdentifier(imgName, null, context.getPackageName());

                        Drawable drawable = ContextCompat.getDrawable(context, icon);

                        holder.iv_playlist_icon.setImageDrawable(drawable);
                    } catch (Exception e) {
                        holder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.blur_lens_selector));

                    }
                    holder.tvMovieCategoryName.setSelected(true);

                    // Fetched again on every bind and stored in shared fields; the remember-me
                    // editor created here is the one the tap listener below writes through.
                    loginPreferencesServerURl = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                    loginPreferencesRemember = context.getSharedPreferences("sharedprefremberme", Context.MODE_PRIVATE);
                    loginPrefsEditorBeforeLogin = loginPreferencesRemember.edit();

                    final String name = p.getname();
                    final String username = p.getusername();
                    final String password = p.getpassword();
                    final String magportal = p.getmagportal();
                    final String magportal2 = p.getmagportal2();
                    final String logged_in_using = p.getLogged_in_using();
                    String m3uType = p.getM3uType();

                    // A file or url m3uType marks a playlist; other entries are split by
                    // logged_in_using into onestream_api or api. logged_in_using must be non-null
                    // when m3uType is neither, because equals is called on it. The result goes
                    // into the shared type field.
                    if ((m3uType != null && m3uType.equals("file")) || (m3uType != null && m3uType.equals("url"))) {
                        type = "m3u";
                    } else if (logged_in_using.equals("onestream_api")) {
                        type = "onestream_api";
                    } else {
                        type = "api";
                    }
                    String portal2 = magportal2 == null ? "" : magportal2;
                    // Database row id for this entry, looked up by its stored details with a null
                    // second portal passed as an empty string. It is captured for the listeners
                    // below and becomes the current user id on login.
                    final int autoId = multiUserDBHandler.getAutoIdLoggedInUser(name, username, password, magportal, type, portal2, "");

                    if (name != null) {
                        holder.tvMovieCategoryName.setText(name);

                    }
                    // getM3uType() cannot be null here, because type is m3u only when m3uType was
                    // "file" or "url".
                    if (type.equals("m3u") && p.getM3uType().equals("file")) {
                        if (magportal != null) {
                            m3ulineFile = magportal;
                        }
                    }
                    // Returning true consumes the long press, so the tap listener doesn't also
                    // fire and start a login.
                    holder.rlOuter.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            currentname = name;
                            currentusername = username;
                            currentpassword = password;
                            serverurl = magportal;
                            popmenu(holder, listPosition, name, autoId, view, username, password, magportal);

                            return true;
                        }
                    });


                    // Saves the tile's credentials as the remembered login, then starts the login
                    // helper for the entry's kind.
                    holder.rlOuter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            loginPreferencesServerURlPut = loginPreferencesServerURl.edit();
                            loginPrefsEditorBeforeLogin.putString("username", username);
                            loginPrefsEditorBeforeLogin.putString("password", password);
                            loginPrefsEditorBeforeLogin.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, magportal);
                            loginPrefsEditorBeforeLogin.putString("activationCode", "");
                            loginPrefsEditorBeforeLogin.putString("loginWith", "loginWithDetails");
                            loginPrefsEditorBeforeLogin.apply();

                            currentname = name;
                            currentusername = username;
                            currentpassword = password;
                            serverurl = magportal;

                            currentListPosition = listPosition;

                            loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, magportal);
                            loginPreferencesServerURlPut.apply();

                            // The kind is worked out again at tap time because the shared type
                            // field may have been overwritten by binding or long-pressing another
                            // tile since this one was bound.
                            final String m3uType = p.getM3uType();

                            if ((m3uType != null && m3uType.equals("file")) || (m3uType != null && m3uType.equals("url"))) {
                                type = "m3u";
                            } else if (logged_in_using.equals("onestream_api")) {
                                type = "onestream_api";
                            } else {
                                type = "api";
                            }
                            // On this path the user id is stored after startProcess and is skipped
                            // when the helper throws; the m3u and onestream_api paths store it
                            // before starting.
                            if (type.equalsIgnoreCase("api")) {

                                SharepreferenceDBHandler.setCurrentAPPType("api", context);

                                try {

                                    XtremeLoginHelper xtremeLoginHelper = new XtremeLoginHelper(context, activity);
                                    xtremeLoginHelper.initializeDetails(currentname, currentusername, currentpassword,serverurl, false);
                                    xtremeLoginHelper.startProcess();

                                    SharepreferenceDBHandler.setUserID(autoId, context);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (type.equalsIgnoreCase("m3u")) {
                                SharepreferenceDBHandler.setCurrentAPPType("m3u", context);

                                SharepreferenceDBHandler.setUserID(autoId, context);
                                M3ULoginHelper m3ULoginHelper = new M3ULoginHelper(context,activity);

                                // A file playlist logs in only while the stored path still exists;
                                // otherwise a toast is shown and nothing else changes. A url
                                // playlist logs in without any check.
                                if (p.getM3uType().equals("file")) {
                                    File file = new File(serverurl);
                                    if (file.exists()) {
                                        m3ULoginHelper.initializeDetails(false,"file",serverurl,name);
                                        m3ULoginHelper.startProcess();
                                    }else {
                                        Toast.makeText(context, context.getResources().getString(R.string.m3u_file_not_found), Toast.LENGTH_SHORT).show();
                                    }

                                }else {
                                    m3ULoginHelper.initializeDetails(false,"url",serverurl,name);
                                    m3ULoginHelper.startProcess();
                                }

                            }else if (type.equalsIgnoreCase("onestream_api")) {
                                SharepreferenceDBHandler.setCurrentAPPType("onestream_api", context);

                                SharepreferenceDBHandler.setUserID(autoId, context);

                                try {
                                    OneStreamLoginHelper oneStreamLoginHelper = new OneStreamLoginHelper(context, activity);
                                    oneStreamLoginHelper.initializeDetails(currentname, currentusername, currentpassword,serverurl, false);
                                    oneStreamLoginHelper.startProcess();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }


                        }
                    });

                    // Focus effects are attached only on TV screens; the icon id goes with them so
                    // the listener can tint the background from it.
                    if (mSettings.getScreenType().equals(AppConst.SCREEN_TYPE_TV)) {
                        //update for TV
                        holder.rlOuter.setOnFocusChangeListener(new OnFocusChangeAccountListener(holder.rlOuter,holder.gif_image,icon,holder.shadow_layout,holder.rl_shadow,viewType));
                        // Requested once, the first time position 0 is bound, so the first tile
                        // holds focus when the list appears.
                        if (listPosition == 0 && firstTimeFlag){
                            holder.rlOuter.requestFocus();
                            firstTimeFlag = false;
                        }

                    }



                }


            } else if (viewType == 2) {

                // Opens RoutingActivity when the flag is true or when any two of ONESTREAM_ACTIVE,
                // XTREME_CODES and M3U_ACTIVE are true; with just one of them it opens that kind's
                // own login screen, and with none the tap does nothing. For example, XTREME_CODES
                // and M3U_ACTIVE true with ONESTREAM_ACTIVE false reaches the third branch and
                // routes.
                holder.rlOuter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff) {
                            Intent splashIntent = new Intent(context, RoutingActivity.class);
                            context.startActivity(splashIntent);
                        } else {
                            if (AppConst.ONESTREAM_ACTIVE && AppConst.MultiDNS_And_MultiUser && AppConst.M3U_ACTIVE) {
                                Intent splashIntent = new Intent(context, RoutingActivity.class);
                                context.startActivity(splashIntent);
                            } else if (AppConst.ONESTREAM_ACTIVE && AppConst.XTREME_CODES) {
                                Intent splashIntent = new Intent(context, RoutingActivity.class);
                                context.startActivity(splashIntent);
                            } else if (AppConst.XTREME_CODES && AppConst.M3U_ACTIVE) {
                                Intent splashIntent = new Intent(context, RoutingActivity.class);
                                context.startActivity(splashIntent);
                            } else if (AppConst.ONESTREAM_ACTIVE && AppConst.M3U_ACTIVE) {
                                Intent splashIntent = new Intent(context, RoutingActivity.class);
                                context.startActivity(splashIntent);
                            } else if (AppConst.ONESTREAM_ACTIVE) {
                                Intent splashIntent = new Intent(context, LoginActivityOneStream.class);
                                context.startActivity(splashIntent);
                            } else if (AppConst.XTREME_CODES) {
                                Intent splashIntent = new Intent(context, LoginActivity.class);
                                context.startActivity(splashIntent);
                            } else if (AppConst.M3U_ACTIVE) {
                                Intent splashIntent = new Intent(context, LoginM3uActivity.class);
                                context.startActivity(splashIntent);
                            }
                        }
                    }
                });

                holder.iv_playlist_icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.box_8));

                    if (mSettings.getScreenType().equals(AppConst.SCREEN_TYPE_TV)) {
                        //update for TV
                        holder.rlOuter.setOnFocusChangeListener(new OnFocusChangeAccountListener(holder.rlOuter,holder.gif_image,0,holder.shadow_layout,holder.rl_shadow,viewType));
                    }else {
                        // Off TV, only the add tile is made unfocusable; ordinary tiles keep the
                        // layout's focus setting.
                        holder.rlOuter.setFocusable(false);

                    }
                holder.tvMovieCategoryName.setText(context.getResources().getString(R.string.add_user));

            }



    }


    /**
     * Builds and shows the long-press menu, anchored on holder.testing. The shared type field is
     * set here for this tile, and the edit and delete branches read it when an item is picked, not
     * when the menu is built.
     */
    private void popmenu(final MyViewHolder holder, final int listPosition, final String selected_name, final int userID, View v, final String selected_username, final String selected_password, final String selected_magportal) {
        final MultiUserDBModel p = userlist.get(listPosition);

        String m3uType = p.getM3uType();
        final String logged_in_using = p.getLogged_in_using();

        if ((m3uType != null && m3uType.equals("file")) || (m3uType != null && m3uType.equals("url"))) {
            type = "m3u";
        }else if (logged_in_using.equals("onestream_api")) {
            type = "onestream_api";
        } else {
            type = "api";
        }


        PopupMenu darkPopup = new PopupMenu(context, holder.testing);

        // Reaches PopupMenu's private mPopup helper by reflection and calls setForceShowIcon(true)
        // so item icons are drawn; if the field or method can't be found, the trace is printed and
        // the menu is shown without that change.
        try {
            Field mField = PopupMenu.class.getDeclaredField("mPopup");
            mField.setAccessible(true);
            Object mPopupHelper = mField.get(darkPopup);
            Method setForceShowIcon = mPopupHelper.getClass().getDeclaredMethod("setForceShowIcon", boolean.class);
            setForceShowIcon.invoke(mPopupHelper, true);


        } catch (Exception e) {
            e.printStackTrace();
        }
        darkPopup.getMenuInflater().inflate(R.menu.menu_card_multiuser, darkPopup.getMenu());
        darkPopup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override

            public boolean onMenuItemClick(MenuItem item) {


                switch (item.getItemId()) {
                    // Reuses the tile's own tap listener, so logging in from the menu takes the
                    // same path as a tap.
                    case R.id.loggedin_user:
                        holder.rlOuter.performClick();
                        break;
                    // Playlists open the M3U edit popup; the two API kinds share editUserPopUP and
                    // differ only in the kind string passed.
                    case R.id.edit_query:
                        if (type.equals("m3u")) {
                            editM3Udetails(holder, type, userlist,listPosition, userID);
                        } else if (type.equals("onestream_api")) {
                            editUserPopUP(holder, activity, p.getname(), p.getusername(), p.getpassword(), p.getmagportal(), "onestream_api", userID, listPosition);
                        } else {
                            editUserPopUP(holder, activity, p.getname(), p.getusername(), p.getpassword(), p.getmagportal(), "api", userID, listPosition);
                        }
                        break;
                    // Delete action: shows a confirmation popup, and only its yes button removes
                    // anything.
                    case R.id.default_activity_button:

                        if (context != null) {
                            final RelativeLayout passwordPromptRL = activity.findViewById(R.id.rl_password_prompt);
                            LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // Inflating with a parent attaches the layout to rl_password_prompt
                            // and returns that parent, so the lookups below search the whole
                            // prompt container.
                            View showPopDownPopupView = layoutInflater.inflate(R.layout.delete_recording_popup, passwordPromptRL);
                            dialogPopUp = new PopupWindow(activity);
                            dialogPopUp.setContentView(showPopDownPopupView);
                            dialogPopUp.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            dialogPopUp.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                            dialogPopUp.setFocusable(true);

                            dialogPopUp.showAtLocation(showPopDownPopupView, Gravity.CENTER, 0, 0);

                            TextView tv_delete_popup_label = showPopDownPopupView.findViewById(R.id.tv_date_time);
                            Button bt_yes = showPopDownPopupView.findViewById(R.id.bt_start_recording);
                            Button bt_no = showPopDownPopupView.findViewById(R.id.bt_close);

                            if (tv_delete_popup_label != null) {
                                tv_delete_popup_label.setText(context.getResources().getString(R.string.delete_message));
                            }

                            // The focus listeners are attached only to buttons that were found.
                            if (bt_yes != null) {
                                bt_yes.setOnFocusChangeListener(new Utils.OnFocusChangeAccountListener(bt_yes, activity));
                            }
                            if (bt_no != null) {
                                bt_no.setOnFocusChangeListener(new Utils.OnFocusChangeAccountListener(bt_no, activity));
                            }
                            bt_no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    dialogPopUp.dismiss();

                                }
                            });
                            if (bt_yes != null) {
                                bt_yes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {


                                        if (context != null) {


                                            SharedPreferences multiUserPrefs = context.getSharedPreferences("loginprefsmultiuser", Context.MODE_PRIVATE);

                                            String oldname = multiUserPrefs.getString("name", "");
                                            String oldusername = multiUserPrefs.getString("username", "");
                                            String password = multiUserPrefs.getString("password", "");
                                            String magportal = multiUserPrefs.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "");


                                            if (selected_name != null && selected_username != null && selected_password != null && selected_magportal != null) {

                                                if (selected_name.equals(oldname)) {
                                                    if (selected_magportal.contains(magportal)) {
                                                        if (selected_username.equals(oldusername)) {
                                                            if (selected_password.equals(password)) {
                                                                SharedPreferences.Editor multiUserPrefsEditor = multiUserPrefs.edit();
                                                                multiUserPrefsEditor.clear();
                                                                multiUserPrefsEditor.apply();

                                                                SharedPreferences loginPrefs = context.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);

                                                                SharedPreferences.Editor loginPrefsEditor = loginPrefs.edit();
                                                                loginPrefsEditor.clear();
                                                                loginPrefsEditor.apply();


                                                            }
                                                        }
                                                    }
                                                }
                                            }


                                            // The cleanup is picked by the shared type field as
                                            // set by popmenu. Playlists clear their M3U tables,
                                            // password, import and EPG rows and then the M3U user
                                            // record; the onestream_api and api branches run the
                                            // same steps on the general database, recent-watch,
                                            // password, import and EPG rows, call
                                            // deleteALLSeriesRecentwatch, which takes no user id,
                                            // and remove the API user record.
                                            if (type.equals("m3u")) {

                                                liveStreamDBHandler.makeEmptyAllTablesRecordsM3U(userID);

                                                liveStreamDBHandler.deletePasswordDataForUser(userID, type);

                                                liveStreamDBHandler.deleteImportStatusForUser(userID, type);
                                                liveStreamDBHandler.deleteAllEPGSources(userID, type);

                                                multiUserDBHandler.deleteUserM3U(userID);
                                                liveStreamDBHandler.makeEmptyEPGWithSourceRef(userID, type);

                                            } else if (type.equals("onestream_api")) {

                                                DatabaseHandler db = new DatabaseHandler(context);
                                                db.deleteDataForUser(userID);


                                                RecentWatchDBHandler recentWatchDBHandler = new RecentWatchDBHandler(context);
                                                recentWatchDBHandler.deletRecentWatchForThisUser(userID);

                                                LiveStreamDBHandler liveStreamDBHandler = new LiveStreamDBHandler(context);
                                                liveStreamDBHandler.deletePasswordDataForUser(userID, type);

                                                liveStreamDBHandler.deleteImportStatusForUser(userID, type);
                                                liveStreamDBHandler.deleteAllEPGSources(userID, type);
                                                liveStreamDBHandler.makeEmptyEPGWithSourceRef(userID, type);


                                                SeriesRecentWatchDatabase seriesRecentWatchDatabase = new SeriesRecentWatchDatabase(context);
                                                seriesRecentWatchDatabase.deleteALLSeriesRecentwatch();

                                                multiUserDBHandler.deleteUserAPI(userID);
                                            } else {

                                                DatabaseHandler db = new DatabaseHandler(context);
                                                db.deleteDataForUser(userID);


                                                RecentWatchDBHandler recentWatchDBHandler = new RecentWatchDBHandler(context);
                                                recentWatchDBHandler.deletRecentWatchForThisUser(userID);

                                                LiveStreamDBHandler liveStreamDBHandler = new LiveStreamDBHandler(context);
                                                liveStreamDBHandler.deletePasswordDataForUser(userID, type);

                                                liveStreamDBHandler.deleteImportStatusForUser(userID, type);
                                                liveStreamDBHandler.deleteAllEPGSources(userID, type);


                                                liveStreamDBHandler.makeEmptyEPGWithSourceRef(userID, type);

                                                SeriesRecentWatchDatabase seriesRecentWatchDatabase = new SeriesRecentWatchDatabase(context);
                                                seriesRecentWatchDatabase.deleteALLSeriesRecentwatch();


                                                multiUserDBHandler.deleteUserAPI(userID);
                                            }


                                            // The entry leaves the list only after the database
                                            // work, at the position captured when the tile was
                                            // bound; notifyDataSetChanged then binds every visible
                                            // tile again, which gives their listeners current
                                            // positions.
                                            userlist.remove(listPosition);

                                            notifyItemRemoved(listPosition);
                                            notifyItemRangeChanged(listPosition, (userlist.size()));
                                            notifyDataSetChanged();


                                            Toast.makeText(context, context.getResources().getString(R.string.item_deleted) + "  " + selected_name, Toast.LENGTH_SHORT).show();

                                            MyApplication.getInstance().PushNotification(false,selected_username);
                                            dialogPopUp.dismiss();



                                        }

                                    }
                                });

                            }


                        }


                        break;


                }

                // Returning false reports the item as not consumed; the chosen action has already
                // run in the switch.
                return false;
            }
        });
        darkPopup.show();
    }




    /**
     * Edits an api or onestream_api entry in a popup and logs in with the result. The entry's id
     * becomes the current user id before anything is shown. On save the inputs are checked and the
     * URL is normalised and published in AppConst.SERVER_URL_FOR_MULTI_USER; onestream_api always
     * logs in with the new values, while api logs in only when no matching registration exists and
     * otherwise falls back to a tap on the tile.
     */
    private void editUserPopUP(MyViewHolder holder, final Activity activity, String name, String username, String password, String serverUrl, final String typeFinal, int autoId, final int listPosition) {
        try {
            SharepreferenceDBHandler.setUserID(autoId, context);
            final RelativeLayout login_popup = activity.findViewById(R.id.rl_password);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View showPopDownPopupView = layoutInflater.inflate(R.layout.edit_user_prompt, login_popup);
            dialogPopUp = new PopupWindow(context);
            dialogPopUp.setContentView(showPopDownPopupView);
            dialogPopUp.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            dialogPopUp.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            dialogPopUp.setFocusable(true);
            dialogPopUp.showAtLocation(showPopDownPopupView, Gravity.CENTER, 0, 0);
            saveBT = showPopDownPopupView.findViewById(R.id.bt_save);
            closedBT = showPopDownPopupView.findViewById(R.id.bt_close);
            final EditText editAnyNameEt = showPopDownPopupView.findViewById(R.id.tv_announcement_title);
            final EditText editUserName = showPopDownPopupView.findViewById(R.id.tv_username);
            final EditText editPassowrd = showPopDownPopupView.findViewById(R.id.tv_password);
            final EditText editServerUrl = showPopDownPopupView.findViewById(R.id.tv_server_url);

                // The server URL field is shown only when the flag is true; when hidden, its
                // prefilled text still goes through normalising on save.
                if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff){
                    editServerUrl.setVisibility(View.VISIBLE);
                }else {
                    editServerUrl.setVisibility(View.GONE);

                }

            setEditext(name,username,password,serverUrl,editAnyNameEt,editUserName,editPassowrd,editServerUrl);

            SharedPreferences sharedPrefs = context.getSharedPreferences("selected_language", Context.MODE_PRIVATE);
            selected_language = sharedPrefs.getString("selected_language", "English");

            // With Arabic chosen, all four fields are right-aligned; any other value, including
            // the "English" default, keeps the layout's gravity.
            if (selected_language.equalsIgnoreCase("Arabic")) {
                editAnyNameEt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                editUserName.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                editPassowrd.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                editServerUrl.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            }
            closedBT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialogPopUp.dismiss();

                }
            });
            saveBT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    final String any_name = editAnyNameEt.getText().toString();
                    final String username = editUserName.getText().toString();
                    final String password = editPassowrd.getText().toString();
                    final String server_url = editServerUrl.getText().toString();


                    // Whitespace-only input counts as empty and stops the save with a toast,
                    // checked in the order name, username, password.
                    if (any_name != null && any_name.trim().isEmpty()) {
                        Toast.makeText(activity, context.getResources().getString(R.string.enter_any_name), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (username != null && username.trim().isEmpty()) {
                        Toast.makeText(activity, context.getResources().getString(R.string.please_enter_username), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (password != null && password.trim().isEmpty()) {
                        Toast.makeText(activity, context.getResources().getString(R.string.please_enter_password), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The URL is required only when the flag is true, matching the field's
                    // visibility.
                    if (AppConst.k12ee43cdsaceew32ljhlk1312c3c2DQff){
                        if (server_url != null && server_url.trim().isEmpty()) {
                            Toast.makeText(activity, context.getResources().getString(R.string.please_enter_url), Toast.LENGTH_SHORT).show();
                            return;

                        }
                    }

                    String normalisedUrl = server_url;
                    if (!(server_url.startsWith("http://")) && !(server_url.startsWith("https://"))) {
                        normalisedUrl = "http://" + server_url;
                    }

                    if (!normalisedUrl.endsWith("/")) {
                        normalisedUrl = normalisedUrl + "/";
                    }

                    editanyname = any_name;
                    editusername = username;
                    editpassword = password;
                    // The normalised URL is published globally before the duplicate check and
                    // passed to it twice; only the api branch acts on the check's result.
                    AppConst.SERVER_URL_FOR_MULTI_USER= normalisedUrl;
                    boolean checkregistrationForMultiuserAapter = multiUserDBHandler.checkregistrationForMultiuserAapter(any_name, username, password, AppConst.SERVER_URL_FOR_MULTI_USER,typeFinal,"","",normalisedUrl);


                    // onestream_api saves and logs in with the edited values without looking at
                    // the duplicate check, passing true as the last argument where the tile tap
                    // passes false, and stores the user id after startProcess.
                    if (typeFinal.equalsIgnoreCase("onestream_api")) {
                        SharepreferenceDBHandler.setCurrentAPPType("onestream_api", context);

                        // The editor is taken from the earlier preferences object before the field
                        // is reassigned below; both refer to the loginPrefsserverurl file, so the
                        // put lands in the same place.
                        loginPreferencesServerURlPut = loginPreferencesServerURl.edit();
                        loginPrefsEditorBeforeLogin.putString("username", username);
                        loginPrefsEditorBeforeLogin.putString("password", password);
                        loginPrefsEditorBeforeLogin.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, normalisedUrl);
                        loginPrefsEditorBeforeLogin.putString("activationCode", "");
                        loginPrefsEditorBeforeLogin.putString("loginWith", "loginWithDetails");
                        loginPrefsEditorBeforeLogin.apply();

                        loginPreferencesServerURl = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                        loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, normalisedUrl);
                        loginPreferencesServerURlPut.apply();

                        if (context != null) {
                            SharepreferenceDBHandler.setCurrentAPPType("onestream_api", context);

                            currentname = any_name;
                            currentusername = username;
                            currentpassword = password;
                            serverurl = AppConst.SERVER_URL_FOR_MULTI_USER;

                        }
                        SharepreferenceDBHandler.setCurrentAPPType("onestream_api", context);

                        try {

                            OneStreamLoginHelper oneStreamLoginHelper = new OneStreamLoginHelper(context, activity);
                            oneStreamLoginHelper.initializeDetails(currentname, currentusername, currentpassword,serverurl, true);
                            oneStreamLoginHelper.startProcess();

                            SharepreferenceDBHandler.setUserID(autoId, context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        SharepreferenceDBHandler.setCurrentAPPType("api", context);

                        // api proceeds only when checkregistrationForMultiuserAapter returns
                        // false; the remembered login then also receives the new display name.
                        if (!checkregistrationForMultiuserAapter) {

                            loginPreferencesServerURlPut = loginPreferencesServerURl.edit();
                            loginPrefsEditorBeforeLogin.putString("name", any_name);
                            loginPrefsEditorBeforeLogin.putString("username", username);
                            loginPrefsEditorBeforeLogin.putString("password", password);
                            loginPrefsEditorBeforeLogin.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, normalisedUrl);
                            loginPrefsEditorBeforeLogin.putString("activationCode", "");
                            loginPrefsEditorBeforeLogin.putString("loginWith", "loginWithDetails");
                            loginPrefsEditorBeforeLogin.apply();

                            loginPreferencesServerURl = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);
                            loginPreferencesServerURlPut.putString(AppConst.LOGIN_PREF_SERVER_URL_MAG, normalisedUrl);
                            loginPreferencesServerURlPut.apply();



                            if (context != null) {
                                SharepreferenceDBHandler.setCurrentAPPType("api", context);

                                try {
                                    SharepreferenceDBHandler.setUserID(autoId, context);
                                    XtremeLoginHelper xtremeLoginHelper = new XtremeLoginHelper(context, activity);
                                    // Logs in with the edit* copies, which equal the inputs just
                                    // read.
                                    xtremeLoginHelper.initializeDetails(editanyname, editusername, editpassword,normalisedUrl, true);
                                    xtremeLoginHelper.startProcess();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }

                        } else {

                            // A matching registration shows a toast and taps the tile, which logs
                            // in with the tile's stored, unedited details.
                            Toast.makeText(context, "User Already Exists ", Toast.LENGTH_SHORT).show();
                            holder.rlOuter.performClick();

                        }
                    }

                }
            });
        } catch (NullPointerException e) {
            // Any failure while building the popup is printed and dropped; if it happens after
            // showAtLocation, the popup stays on screen without the later listeners.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only non-null, non-empty values into the fields, so a missing value leaves the
     * layout's own default in place.
     */
    private void setEditext(String name, String username, String password, String serverurl, EditText editAnyNameEt,
                            EditText editUserName, EditText editPassowrd, EditText editServerUrl) {

        if (editAnyNameEt != null && name!= null && !name.isEmpty() ){
            editAnyNameEt.setText(name);
        }
        if (editUserName != null && username!= null && !username.isEmpty() ){
            editUserName.setText(username);
        }
        if (editPassowrd != null && password!= null && !password.isEmpty() ){
            editPassowrd.setText(password);
        }
        if (editServerUrl != null && serverurl!= null && !serverurl.isEmpty()){
            editServerUrl.setText(serverurl);
        }

    }

    /**
     * Edits a playlist entry's name and its source, a local file or a URL, in a popup. On save,
     * placeholder "playlist" credentials are stored, serverurl is taken from the checked source,
     * and the stored row decides between a plain update, a wipe and update of all cached data for
     * the user, or no write, before the M3U login helper starts.
     */
    private void editM3Udetails(MyViewHolder holder, String type, List<MultiUserDBModel> userlist, int listPosition, int userID) {
        try {

            final RelativeLayout login_popup = activity.findViewById(R.id.rl_password);
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View showPopDownPopupView = layoutInflater.inflate(R.layout.edit_m3u_user_prompt, login_popup);
            dialogPopUp = new PopupWindow(context);
            dialogPopUp.setContentView(showPopDownPopupView);
            dialogPopUp.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            dialogPopUp.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            dialogPopUp.setFocusable(true);
            dialogPopUp.showAtLocation(showPopDownPopupView, Gravity.CENTER, 0, 0);
            saveBT = showPopDownPopupView.findViewById(R.id.img_close);
            closedBT = showPopDownPopupView.findViewById(R.id.rl_video_track);

            etName = showPopDownPopupView.findViewById(R.id.et_message);
            rbFile = showPopDownPopupView.findViewById(R.id.rb_disabled);
            etM3uLineFile = showPopDownPopupView.findViewById(R.id.et_import_m3u);
            rbM3U = showPopDownPopupView.findViewById(R.id.rb_lastadded);
            etM3uLine = showPopDownPopupView.findViewById(R.id.et_file_name);
            tv_browse_error = showPopDownPopupView.findViewById(R.id.tv_brightness);
            tv_file_path = showPopDownPopupView.findViewById(R.id.tv_expiry_date_label);
            bt_browse = showPopDownPopupView.findViewById(R.id.bt_browse);
            radioGroup = showPopDownPopupView.findViewById(R.id.rg_mobile_tv);
            // Cleared on every opening so a path picked in an earlier popup doesn't replace this
            // entry's stored path.
            chosenDIR = "";

            etName.setText(userlist.get(listPosition).getname());

            String m3uType = userlist.get(listPosition).getM3uType();

            // Only the radio for the stored kind stays visible and checked, with the matching
            // input shown; a kind other than "file" or "url" leaves the layout's defaults.
            if (m3uType != null && m3uType.equals("file")) {
                tv_file_path.setVisibility(View.VISIBLE);
                bt_browse.setVisibility(View.VISIBLE);
                etM3uLine.setVisibility(View.GONE);
                tv_browse_error.setVisibility(View.GONE);
                tv_file_path.setText(userlist.get(listPosition).getmagportal());
                rbFile.setChecked(true);

                rbM3U.setVisibility(View.GONE);
                rbFile.setVisibility(View.VISIBLE);

            } else if (m3uType != null && m3uType.equals("url")) {

                rbM3U.setChecked(true);

                tv_file_path.setVisibility(View.GONE);
                bt_browse.setVisibility(View.GONE);
                tv_browse_error.setVisibility(View.GONE);
                etM3uLine.setVisibility(View.VISIBLE);
                etM3uLine.setText(userlist.get(listPosition).getmagportal());

                rbM3U.setVisibility(View.VISIBLE);
                rbFile.setVisibility(View.GONE);

            }

            rbFile.setOnClickListener(view -> {
                tv_file_path.setVisibility(View.VISIBLE);
                bt_browse.setVisibility(View.VISIBLE);
                etM3uLine.setVisibility(View.GONE);
                tv_browse_error.setVisibility(View.GONE);
                // A file picked earlier in this dialog is shown again here.
                if (chosenDIR != null && !chosenDIR.isEmpty()) {
                    tv_file_path.setText(chosenDIR);
                }

            });
            rbM3U.setOnClickListener(view -> {
                rbM3U.setChecked(true);


                tv_file_path.setVisibility(View.GONE);
                bt_browse.setVisibility(View.GONE);
                tv_browse_error.setVisibility(View.GONE);
                etM3uLine.setVisibility(View.VISIBLE);
                m3URL = etM3uLine.getText().toString();
                if (!m3URL.isEmpty()) {
                    etM3uLine.setText(m3URL);
                }
            });
            // Browsing needs storage permission; when it is missing the request is raised and the
            // user must tap Browse again after granting it.
            bt_browse.setOnClickListener(view -> {
                if (isStoragePermissionGranted()) {
                    chooseM3UFile();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.permission_is_reqd), Toast.LENGTH_LONG).show();
                }
            });


            closedBT.setOnClickListener(view -> dialogPopUp.dismiss());
            // Every save reads the name first; a blank name stops before any preference or
            // database write.
            saveBT.setOnClickListener(view -> {

                currentname = etName.getText().toString();

                if (currentname != null && currentname.trim().isEmpty()) {
                    Toast.makeText(context, context.getResources().getString(R.string.enter_any_name), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The edited entry becomes the current user and the app type is set to m3u before
                // the checks below.
                SharepreferenceDBHandler.setUserID(userID,context);
                SharepreferenceDBHandler.setCurrentAPPType("m3u",context);

                loginPreferencesServerURlPut = loginPreferencesServerURl.edit();

                // Playlists store the fixed "playlist" username and password, which are also used
                // for the registration check and record updates below.
                loginPrefsEditorBeforeLogin.putString("username", "playlist");
                loginPrefsEditorBeforeLogin.putString("password", "playlist");
                loginPrefsEditorBeforeLogin.putString("activationCode", "");
                loginPrefsEditorBeforeLogin.putString("loginWith", "loginWithDetails");
                loginPrefsEditorBeforeLogin.apply();

                currentusername = "playlist";
                currentpassword = "playlist";

                // If no new file has been chosen in this dialog, the stored path is kept.
                if (rbFile.isChecked()) {
                    if (chosenDIR != null && chosenDIR.isEmpty()) {
                        chosenDIR = userlist.get(listPosition).getmagportal();
                    }
                    serverurl = chosenDIR;
                } else if (rbM3U.isChecked()) {
                    m3URL = etM3uLine.getText().toString();
                    serverurl = m3URL;
                }

                loginPreferencesServerURl = context.getSharedPreferences("loginPrefsserverurl", Context.MODE_PRIVATE);

                loginPreferencesServerURlPut.apply();


                // Starts from the stored kind and is replaced by whichever radio is checked; with
                // neither checked, both this and serverurl keep their earlier values.
                String newM3uType = userlist.get(listPosition).getM3uType();
                if (rbFile != null && rbFile.isChecked()) {
                    newM3uType = "file";
                } else if (rbM3U != null && rbM3U.isChecked()) {
                    newM3uType = "url";

                }
                // Inside the lambda this is the adapter, so the shared type field becomes "m3u"
                // and the cleanup calls below pass that kind.
                this.type = "m3u";

                MultiUserDBHandler multiUserDBHandler = new MultiUserDBHandler(context);
                // A true result means a matching record already exists and leads to the "User
                // Already Exists" branch at the end.
                boolean checkregistration = multiUserDBHandler.checkregistration(currentname, "playlist", "playlist", serverurl, "m3u","","");

                M3ULoginHelper m3ULoginHelper = new M3ULoginHelper(context,activity);

                if (!checkregistration) {


                    // Stored row for this id; an empty result goes to the M3U_LINE_ACTIVE branch
                    // instead.
                    ArrayList<MultiUserDBModel> multiUserDBModel = multiUserDBHandler.getUserDetails(userID);
                    if (multiUserDBModel != null && multiUserDBModel.size() > 0) {

                        if (newM3uType != null && newM3uType.equalsIgnoreCase("file")) {

                            // Writes happen when the name changed, or the path changed while the
                            // stored kind equals the new one. With stored name "A", path "/x.m3u",
                            // kind file: saving "B" with "/x.m3u" only renames and shows "Changes
                            // saved successfully"; saving "A" with "/y.m3u" wipes the user's data
                            // and resets the import status; saving unchanged values writes
                            // nothing. The login attempt follows in each case.
                            if (!multiUserDBModel.get(0).getname().equalsIgnoreCase(currentname) || (!multiUserDBModel.get(0).getmagportal().equalsIgnoreCase(serverurl) && multiUserDBModel.get(0).getM3uType().equalsIgnoreCase(newM3uType))) {

                                if (multiUserDBModel.get(0).getmagportal().equalsIgnoreCase(serverurl)) {
                                    multiUserDBHandler.updatemultiusersM3U(userID,currentname,"playlist","playlist",serverurl,"file");
                                    Toast.makeText(context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();
                                } else {
                                    DatabaseHandler db = new DatabaseHandler(context);
                                    db.deleteDataForUser(userID);

                                    RecentWatchDBHandler recentWatchDBHandler = new RecentWatchDBHandler(context);
                                    recentWatchDBHandler.deletRecentWatchForThisUser(userID);

                                    LiveStreamDBHandler liveStreamDBHandler = new LiveStreamDBHandler(context);
                                    liveStreamDBHandler.deletePasswordDataForUser(userID, type);
                                    liveStreamDBHandler.deleteAllEPGSources(userID, type);
                                    liveStreamDBHandler.makeEmptyEPGWithSourceRef(userID, type);
                                    liveStreamDBHandler.makeEmptyAllTablesRecordsM3U(userID);
                                    multiUserDBHandler.updatemultiusersM3U(userID,currentname,"playlist","playlist",serverurl,"file");
                                    SharepreferenceDBHandler.setUserID(userID,context);
                                    // The import status is reset last, after the user record has
                                    // its new path.
                                    liveStreamDBHandler.updateImportStatus("all", "0");
                                }


                            }
                            // A missing file shows a toast instead of starting the login, but any
                            // database changes above have already been made.
                            File file = new File(serverurl);
                            if (file.exists()) {
                                m3ULoginHelper.initializeDetails(false,"file",serverurl,currentname);
                                m3ULoginHelper.startProcess();
                            }else {
                                Toast.makeText(context, context.getResources().getString(R.string.m3u_file_not_found), Toast.LENGTH_SHORT).show();
                            }


                        } else {

                            // Same rules as the file case; here the wipe has its own try, so a
                            // failure in it still lets the login start.
                            if (!multiUserDBModel.get(0).getname().equalsIgnoreCase(currentname) || (!multiUserDBModel.get(0).getmagportal().equalsIgnoreCase(serverurl) && multiUserDBModel.get(0).getM3uType().equalsIgnoreCase(newM3uType))) {

                                if (multiUserDBModel.get(0).getmagportal().equalsIgnoreCase(serverurl)) {
                                    multiUserDBHandler.updatemultiusersM3U(userID, currentname, "playlist", "playlist", serverurl, "url");
                                    Toast.makeText(context, "Changes saved successfully ", Toast.LENGTH_SHORT).show();


                                } else {
                                    try {
                                        DatabaseHandler db = new DatabaseHandler(context);
                                        db.deleteDataForUser(userID);

                                        RecentWatchDBHandler recentWatchDBHandler = new RecentWatchDBHandler(context);
                                        recentWatchDBHandler.deletRecentWatchForThisUser(userID);

                                        LiveStreamDBHandler liveStreamDBHandler = new LiveStreamDBHandler(context);
                                        liveStreamDBHandler.deletePasswordDataForUser(userID, type);
                                        liveStreamDBHandler.deleteAllEPGSources(userID, type);
                                        liveStreamDBHandler.makeEmptyEPGWithSourceRef(userID, type);
                                        liveStreamDBHandler.makeEmptyAllTablesRecordsM3U(userID);
                                        multiUserDBHandler.updatemultiusersM3U(userID,currentname,"playlist","playlist",serverurl,"url");
                                        SharepreferenceDBHandler.setUserID(userID,context);
                                        liveStreamDBHandler.updateImportStatus("all", "0");

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }


                            }

                            m3ULoginHelper.initializeDetails(false,"url",serverurl,currentname);
                            m3ULoginHelper.startProcess();
                        }

                        // The popup closes here and in the duplicate branch; the branch for an id
                        // without a stored row leaves it open.
                        dialogPopUp.dismiss();


                    } else {

                        // No stored row for this id: with M3U_LINE_ACTIVE true, the user's data is
                        // wiped and the record rewritten before logging in, and for a file a
                        // missing path stops this with a toast before anything is deleted. With
                        // the flag false nothing happens.
                        if (AppConst.M3U_LINE_ACTIVE) {
                            if (type.equals("m3u")) {

                                SharepreferenceDBHandler.setCurrentAPPType("m3u", context);

                                if (newM3uType != null && newM3uType.equals("file")) {

                                    File file = new File(serverurl);
                                    if (file.exists()) {

                                        DatabaseHandler db = new DatabaseHandler(context);
                                        db.deleteDataForUser(userID);

                                        RecentWatchDBHandler recentWatchDBHandler = new RecentWatchDBHandler(context);
                                        recentWatchDBHandler.deletRecentWatchForThisUser(userID);

                                        LiveStreamDBHandler liveStreamDBHandler = new LiveStreamDBHandler(context);
                                        liveStreamDBHandler.deletePasswordDataForUser(userID, type);
                                        liveStreamDBHandler.deleteAllEPGSources(userID, type);
                                        liveStreamDBHandler.makeEmptyEPGWithSourceRef(userID, type);
                                        liveStreamDBHandler.makeEmptyAllTablesRecordsM3U(userID);
                                        multiUserDBHandler.updatemultiusersM3U(userID,currentname,"playlist","playlist",serverurl,"file");
                                        SharepreferenceDBHandler.setUserID(userID,context);
                                        liveStreamDBHandler.updateImportStatus("all", "0");


                                        m3ULoginHelper.initializeDetails(false,"file",serverurl,currentname);
                                        m3ULoginHelper.startProcess();

                                    } else {
                                        Toast.makeText(context, context.getResources().getString(R.string.file_not_found), Toast.LENGTH_SHORT).show();
                                    }

                                } else {

                                    DatabaseHandler db = new DatabaseHandler(context);
                                    db.deleteDataForUser(userID);
                                    RecentWatchDBHandler recentWatchDBHandler = new RecentWatchDBHandler(context);
                                    recentWatchDBHandler.deletRecentWatchForThisUser(userID);

                                    LiveStreamDBHandler liveStreamDBHandler = new LiveStreamDBHandler(context);

                                    liveStreamDBHandler.deleteAllEPGSources(userID, type);
                                    liveStreamDBHandler.deletePasswordDataForUser(userID, type);
                                    liveStreamDBHandler.makeEmptyEPGWithSourceRef(userID, type);
                                    liveStreamDBHandler.makeEmptyAllTablesRecordsM3U(userID);
                                    multiUserDBHandler.updatemultiusersM3U(userID,currentname,"playlist","playlist",serverurl,"url");
                                    SharepreferenceDBHandler.setUserID(userID,context);

                                    if (type.equals("m3u")) {
                                        liveStreamDBHandler.updateImportStatus("all", "0");
                                    }

                                    m3ULoginHelper.initializeDetails(false,"url",serverurl,currentname);
                                    m3ULoginHelper.startProcess();
                                }


                            }

                        }
                    }
                } else {
                    // Even for a duplicate, the entered source is opened with the M3U helper and
                    // the popup closes; the user record isn't changed.
                    Toast.makeText(context, "User Already Exists ", Toast.LENGTH_SHORT).show();

                    if (newM3uType != null && newM3uType.equalsIgnoreCase("file")) {
                        File file = new File(serverurl);
                        if (file.exists()) {
                            m3ULoginHelper.initializeDetails(false,"file",serverurl,currentname);
                            m3ULoginHelper.startProcess();

                        }else {
                            Toast.makeText(context, context.getResources().getString(R.string.m3u_file_not_found), Toast.LENGTH_SHORT).show();
                        }
                    } else if (newM3uType != null && newM3uType.equalsIgnoreCase("url")) {
                        m3ULoginHelper.initializeDetails(false,"url",serverurl,currentname);
                        m3ULoginHelper.startProcess();

                    }
                    dialogPopUp.dismiss();

                }

            });


        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens the file chooser; the callback stores the chosen path in chosenDIR and shows it in the
     * playlist popup. Android 11 and later use chooseDirectoryNew.
     */
    public void chooseM3UFile() {

        final String[] m_chosenDir = {""};

        // Create a file chooser dialog and register a callback
        FileChooserDialog chooserDialog = new FileChooserDialog(context,
                new FileChooserDialog.ChosenDirectoryListener() {
                    public void onChosenDir(String currentPath) {
                        chosenDIR = currentPath;
                        m_chosenDir[0] = currentPath;
                        etM3uLineFile.setText(currentPath);
                        tv_browse_error.setVisibility(View.GONE);
                        tv_file_path.setVisibility(View.VISIBLE);
                        tv_file_path.setText(currentPath);
                    }
                });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            chooserDialog.chooseDirectoryNew("");
        } else {
            chooserDialog.chooseDirectory("");
        }
    }
    /**
     * Android 13 and later return true without checking. Android 6 to 12 check
     * READ_EXTERNAL_STORAGE and, when it is missing, request it with code 1 and return false at
     * once; the cast needs context to be an Activity. Earlier versions grant it at install.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return true;
            } else {

                if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    Log.v("TAG", "Permission is granted");
                    return true;
                } else {

                    Log.v("TAG", "Permission is revoked");
                    ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    return false;
                }
            }
        } else { //permission is automatically granted on sdk<23 upon installation

            Log.v("TAG", "Permission is granted");
            return true;
        }
    }


    /**
     * The add tile is counted too, since it sits in the list as an ordinary entry with type
     * "add_playlist".
     */
    @Override
    public int getItemCount() {
        return this.userlist.size();
    }



    /**
     * Focus effect for one tile on TV. Gaining focus shrinks the tile to 0.77 and grows its shadow
     * frame to 1.33 over 200 ms, raises the frame, shows the asset gif, and after a further 200 ms
     * tints the shadow and fades the background overlay to the icon's dominant colour. Losing
     * focus returns both to scale 1 and removes the gif, shadow colour and elevation.
     */
    private class OnFocusChangeAccountListener implements View.OnFocusChangeListener {

        private final View view;
        private final GifImageView gif_image;
        /**
         * Drawable id whose dominant colour tints the shadow and overlay; 0 for the add tile.
         */
        private final int imageResource;
        private final ShadowLayout shadow_layout;
        private final FrameLayout rl_shadow;
        private final int viewType;



        public OnFocusChangeAccountListener(View view,  GifImageView gif_image, int imageResource, ShadowLayout shadow_layout, FrameLayout rl_shadow, int viewType) {
            this.view = view;
            this.gif_image = gif_image;
            this.imageResource = imageResource;
            this.shadow_layout = shadow_layout;
            this.rl_shadow = rl_shadow;
            this.viewType = viewType;

        }


        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // The handler is shared by every tile, so this drops any delayed tint still waiting
            // from the tile that just lost focus.
            handler.removeCallbacksAndMessages(null);

            if (hasFocus) {
                performScaleXAnimation(0.77f);
                performScaleYAnimation(0.77f);
                performScaleXAnimationShadow(1.33f);
                performScaleYAnimationShadow(1.33f);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rl_shadow.setElevation(5f);

                }
                try {

                    // Loaded from assets on every focus gain; a load failure only prints a trace
                    // and the tile keeps its other effects.
                    GifDrawable gifFromAssets = new GifDrawable( context.getAssets(), "gif_testing.gif" );
                    gif_image.setImageDrawable(gifFromAssets);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), imageResource);
                try {

                    // Palette works in the background; its callback waits another 200 ms on the
                    // shared handler before applying the colour.
                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                        @Override public void onGenerated(Palette palette) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // 1 is the fallback getDominantColor returns when the palette
                                    // has no dominant swatch.
                                    shadow_layout.setShadow_color(palette.getDominantColor( 1));
                                    Drawable backgroundDrawable = ll_background_overlay.getBackground();
                                    // Starts from 0 when the overlay's background isn't a plain
                                    // colour drawable, such as a gradient or no background.
                                    int colorFrom  = 0;
                                    if (backgroundDrawable instanceof ColorDrawable) {
                                        colorFrom = ((ColorDrawable) backgroundDrawable).getColor();
                                    }
                                    int colorTo = palette.getDominantColor(1);


                                    // Animates the overlay's backgroundColor property from its
                                    // current colour to the dominant one, with ArgbEvaluator
                                    // blending each channel over 200 ms.
                                    ObjectAnimator colorAnimation = ObjectAnimator.ofObject(
                                            ll_background_overlay,
                                            "backgroundColor",
                                            new ArgbEvaluator(),
                                            colorFrom,
                                            colorTo);
                                    colorAnimation.setDuration(200); // milliseconds
                                    colorAnimation.start();

                                }
                            }, 200);
                        }
                    });
                } catch (Exception e) {
                    Log.e("honey","onGenerated error: "+e.getMessage());
                }
            }else {
                try {

                    GifDrawable gifFromAssets = new GifDrawable( context.getAssets(), "gif_testing.gif" );
                    gif_image.setImageDrawable(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The overlay isn't touched on blur, so it keeps the last tile's colour until
                // another tile gains focus.
                shadow_layout.setShadow_color(0);
                performScaleXAnimation(1f);
                performScaleYAnimation(1f);
                performScaleXAnimationShadow(1f);
                performScaleYAnimationShadow(1f);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rl_shadow.setElevation(0);
                }

            }


        }



        /**
         * Each helper starts a new 200 ms animator toward the given value from the property's
         * current value, so a quick focus change turns back from mid-way.
         */
        private void performScaleXAnimation(float scale) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(this.view, "scaleX", scale);
            animation.setDuration(200);
            animation.start();
        }

        private void performScaleXAnimationShadow(float scale) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(this.rl_shadow, "scaleX", scale);
            animation.setDuration(200);
            animation.start();
        }

        private void performScaleYAnimation(float scale) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(this.view, "scaleY", scale);
            animation.setDuration(200);
            animation.start();
        }

        private void performScaleYAnimationShadow(float scale) {
            ObjectAnimator animation = ObjectAnimator.ofFloat(this.rl_shadow, "scaleY", scale);
            animation.setDuration(200);
            animation.start();
        }

        private void performAlphaAnimation(boolean hasFocus) {
            if (hasFocus) {
                float alphaValue = (hasFocus) ? 0.6F : 0.5F;
                ObjectAnimator animation =
                        ObjectAnimator.ofFloat(this.view, "alpha", alphaValue);
                animation.setDuration(200);
                animation.start();
            }

        }

    }
}
