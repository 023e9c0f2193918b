/*
 * Shows a user's networking profile for the id passed in the intent. onCreate first loads the
 * DGV_PROFILE_NETWORKING field definitions from the database helper, then fetches the user through
 * the EvtUserMinimalService or EvtUserParticipantService; the success callback stores it in user
 * and calls fillUserItems. fillUserItems fills the title and the company/role line, then the
 * picture, then a row of icon buttons (email, chat with a pending-count badge, notes, bookmark
 * star, website and social links), and then requests the custom fields that fill the two-column
 * grid. Shared fields tie the later actions to that first fill: user, profileFields, the role
 * fields, addedToBookmarks and the icNotes and icChat views. Notes are edited in an
 * EditMultilineDialogFragment, and saveMyContact sends them to the server before updating the
 * stored record and the notes badge.
 */
package com.raltalix.quavovel.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.goapp.pushnotifications.callbacks.AsyncCallback;
import com.google.gson.internal.LinkedTreeMap;
import com.raltalix.quavovel.FontSettings;
import com.raltalix.quavovel.R;
import com.raltalix.quavovel.ThemeSettings;
import com.raltalix.quavovel.Utility;
import com.raltalix.quavovel.application.ApplicationData_V2;
import com.raltalix.quavovel.application.DatabaseHelper;
import com.raltalix.quavovel.application.TaskCompleteHandler;
import com.raltalix.quavovel.application.services.QuavovelService;
import com.raltalix.quavovel.application.services.ServiceFactory;
import com.raltalix.quavovel.application.services.ServiceResponse;
import com.raltalix.quavovel.data.bookmarks.EvtUserBookmarkService;
import com.raltalix.quavovel.data.bookmarks.EvtUserBookmarkType;
import com.raltalix.quavovel.domain.models.EvtUser;
import com.raltalix.quavovel.domain.models.EvtUserExtra;
import com.raltalix.quavovel.domain.models.EvtUserMinimal;
import com.raltalix.quavovel.domain.models.EvtUserParticipant;
import com.raltalix.quavovel.domain.models.EvtUserProfile;
import com.raltalix.quavovel.domain.models.EvtUserProfileField;
import com.raltalix.quavovel.domain.models.EvtUserSuper;
import com.raltalix.quavovel.domain.models.ParametriEvtUser;
import com.raltalix.quavovel.domain.models.ScambioBiglietti;
import com.raltalix.quavovel.domain.services.EvtUserExtraService;
import com.raltalix.quavovel.domain.services.EvtUserMinimalService;
import com.raltalix.quavovel.domain.services.EvtUserParticipantService;
import com.raltalix.quavovel.synchro.IoUtils;
import com.raltalix.quavovel.ui.components.fontawesome.TextAwesome;
import com.raltalix.quavovel.ui.dialogs.EditMultilineDialogFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.readystatesoftware.viewbadger.BadgeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class ViewProfileActivity extends DeaActivity {

    /**
     * Intent extra keys. onCreate checks idm before idp, so when both are present only the
     * minimal-user lookup runs. IS_NEW_CONTACT, when true, opens the notes dialog right after the
     * profile has been filled.
     */
    public static final String PARAM_IS_NEW_CONTACT = "IS_NEW_CONTACT", PARAM_USERM_ID = "idm", PARAM_USERP_ID = "idp";
    /**
     * Field definitions of the networking profile, sorted by getOrder in onCreate. Their
     * visibility decides which user values appear in the header, and their order sets the row
     * order of the custom-field grid.
     */
    private List<EvtUserProfileField> profileFields;
    /**
     * Fields with a special role, picked out of profileFields in onCreate. A null entry means no
     * such field was found, and fillUserItems then treats the matching user value as hidden.
     */
    private EvtUserProfileField fieldFirstName, fieldLastName, fieldUsername, fieldCompany, fieldRole, fieldEmail;
    /**
     * The displayed user, set by either lookup callback in onCreate just before fillUserItems
     * runs. Click listeners, the notes dialog, the chat launcher and the custom-field grid all
     * read this field, not a captured parameter.
     */
    private EvtUserSuper user;
    /**
     * Dialog shown while the network request in saveMyContact runs. The lookups in onCreate and
     * the bookmark toggle use their own local dialogs.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept so badges can be attached to these icons after they are created. icNotes is set only
     * when the viewed user has a stored ScambioBiglietti record, and icChat only when the chat
     * icon is shown.
     */
    private View icNotes, icChat;

    private ImageView ivImage;
    private LinearLayout llLinks;
    private GridLayout llUserExtras;
    private HorizontalScrollView svLinks;
    private TextView tvTitolo, tvAziendaRuolo;

    /**
     * Whether the viewed user is in the ViewProfile bookmarks. fillUserItems sets it from the
     * stored bookmarks, and toggleUserFromBookmarks flips it only after a successful request, so
     * the flag and the star icon stay in step.
     */
    private boolean addedToBookmarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_raltalix_viewprofile);

        ivImage = findViewById(R.id.ivImage);
        llLinks = findViewById(R.id.llLinks);
        llUserExtras = findViewById(R.id.llUserExtras);
        svLinks = findViewById(R.id.svLinks);
        tvTitolo = findViewById(R.id.tvTitolo);
        tvAziendaRuolo = findViewById(R.id.tvAziendaRuolo);

        HashMap<String, Object> filter = new HashMap<>();
        // Limits the query to the fields of the DGV_PROFILE_NETWORKING profile.
        filter.put("evtUserProfileName", EvtUserProfile.ProfileNames.DGV_PROFILE_NETWORKING.toString());

        try {
            profileFields = getQuavovelContext().getDbHelper().find(EvtUserProfileField.class, filter);
            // Sorting by getOrder ascending fixes the row order of the custom-field grid. Because
            // the loop below reassigns on every match, the field with the highest order wins when
            // two fields share a role. The else-if chain gives each field at most one role,
            // checking company first, then email, role, first name, last name and username.
            Collections.sort(profileFields, (field1, field2) -> Integer.compare(field1.getOrder(), field2.getOrder()));
            for(EvtUserProfileField field : profileFields){
                if(field.isCompany())
                    fieldCompany = field;
                else if(field.isEmail())
                    fieldEmail = field;
                else if(field.isRole())
                    fieldRole = field;
                else if(field.isFirstName())
                    fieldFirstName = field;
                else if(field.isLastName())
                    fieldLastName = field;
                else if(field.isUsername())
                    fieldUsername = field;
            }
        } catch (Exception e) {}

        // The minimal-user lookup takes precedence. With neither extra present, no lookup starts
        // and the layout stays unfilled.
        if(getIntent().hasExtra(PARAM_USERM_ID)) {
            long idm = getIntent().getLongExtra(PARAM_USERM_ID, 0);

            // A local final dialog, so each callback dismisses exactly the dialog it was shown
            // with. It is separate from the progressDialog field that saveMyContact uses.
            final ProgressDialog progressDialog = Utility.showWaitDialog(ViewProfileActivity.this, true);
            getQuavovelContext().getService(EvtUserMinimalService.class).findById(idm, new TaskCompleteHandler<EvtUserMinimal>() {
                @Override
                protected void success(EvtUserMinimal ex) {
                    progressDialog.dismiss();
                    // user must be set before fillUserItems, because that method and the listeners
                    // it installs read the field.
                    user = ex;
                    fillUserItems();
                }

                @Override
                protected void failure(Exception error) {
                    progressDialog.dismiss();
                    // On a failed lookup the activity closes instead of showing an empty profile.
                    finish();
                }
            });
        }
        else if(getIntent().hasExtra(PARAM_USERP_ID)) {
            long idp = getIntent().getLongExtra(PARAM_USERP_ID, 0);

            final ProgressDialog progressDialog = Utility.showWaitDialog(ViewProfileActivity.this, true);
            // Same flow as the branch above, but the user comes from EvtUserParticipantService.
            // Both model types are stored in the shared EvtUserSuper field.
            getQuavovelContext().getService(EvtUserParticipantService.class).findById(idp, new TaskCompleteHandler<EvtUserParticipant>() {
                @Override
                protected void success(EvtUserParticipant ex) {
                    progressDialog.dismiss();
                    user = ex;
                    fillUserItems();
                }

                @Override
                protected void failure(Exception error) {
                    progressDialog.dismiss();
                    // A failed participant lookup also closes the screen.
                    finish();
                }
            });
        }
    }

    /**
     * Builds the whole screen from user and is called once per successful lookup. Each header
     * value is shown only when its profile field exists and is visible. The steps run in this
     * order: title and company line, picture, icon row, the asynchronous custom-field grid, theme
     * styling, and finally the optional notes dialog.
     */
    private void fillUserItems(){
        EvtUserSuper u = user;
        // The signed-in user's full record. Here it is used only to check that chat is enabled on
        // both sides.
        EvtUser loginUser = getApplicationData().USER_FULL();

        if(u != null) {
            // A missing or hidden field gives an empty string instead of the stored value.
            String cognome = fieldLastName != null && fieldLastName.isVisible() ? u.getCognome() : "";
            String nome = fieldFirstName != null && fieldFirstName.isVisible() ? u.getNome() : "";

            // With both names visible the title is the two values joined by a space. If both are
            // hidden or empty, the trimmed result is empty, so the username is used when its field
            // is visible, and otherwise the title is left empty.
            String nomeCognome = nome + " " + cognome;
            if(nomeCognome.trim().isEmpty()){
                nomeCognome = fieldUsername != null && fieldUsername.isVisible() ? u.getUser() : "";
            }
            tvTitolo.setText(nomeCognome);

            String azienda = fieldCompany != null && fieldCompany.isVisible() ? u.getAzienda() : "";
            String ruolo = fieldRole != null && fieldRole.isVisible() ? u.getRuolo() : "";
            // Join rule: company X with role Y gives "X - Y". Only one of them present gives that
            // value alone. Neither present hides the TextView entirely rather than leaving an
            // empty line.
            String aziendaRuolo = "";
            if(!azienda.isEmpty() && !ruolo.isEmpty()){
                aziendaRuolo = azienda + " - " + ruolo;
            }
            else if(!azienda.isEmpty()){
                aziendaRuolo = azienda;
            }
            else if(!ruolo.isEmpty()){
                aziendaRuolo = ruolo;
            }
            if(aziendaRuolo.length() > 0){
                tvAziendaRuolo.setText(aziendaRuolo);
                tvAziendaRuolo.setVisibility(View.VISIBLE);
            }
            else{
                tvAziendaRuolo.setVisibility(View.GONE);
            }

            // The email icon needs a non-empty email and a visible email field. The flag is used
            // further down, when the icon row is built.
            boolean sendEmail = !u.getEmail().isEmpty() && fieldEmail != null && fieldEmail.isVisible();

            // A non-blank picture URL sizes the image to a quarter of the display width, rounded,
            // with the height following the content. For example, a display 1080 px wide gives 270
            // px. Without a URL, the placeholder icon ivFaImage is shown instead.
            if(u.getPictureUrl() != null && u.getPictureUrl().trim().length() > 0) {
                final Point deviceSize = Utility.getDisplaySize(this);
                int w = Math.round(deviceSize.x / 4.0f);
                ivImage.getLayoutParams().width = w;
                ivImage.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

                String imageUrl = u.getPictureUrl();
                // Relative paths get QUAVOVEL_API_URL prefixed. Anything starting with "http",
                // https included, is used as is.
                if(!imageUrl.startsWith("http"))
                    imageUrl = ApplicationData_V2.QUAVOVEL_API_URL + imageUrl;

                // A failed or cancelled load hides the image and shows the ivFaImage placeholder.
                // A successful load leaves the bitmap that ImageLoader put in place.
                ImageLoader.getInstance().displayImage(imageUrl, ivImage, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        ivImage.setVisibility(View.GONE);
                        findViewById(R.id.ivFaImage).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {
                        ivImage.setVisibility(View.GONE);
                        findViewById(R.id.ivFaImage).setVisibility(View.VISIBLE);
                    }
                });

                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens ImageViewActivity with the stored picture URL under "image" and
                        // the full name under "title".
                        if(user != null && !user.getPictureUrl().isEmpty()) {
                            Intent it = new Intent(ViewProfileActivity.this, ImageViewActivity.class);
                            it.putExtra("image", user.getPictureUrl());
                            it.putExtra("title", user.getFullName());
                            startActivity(it);
                        }
                    }
                });
            }
            else{
                ivImage.setVisibility(View.GONE);
                findViewById(R.id.ivFaImage).setVisibility(View.VISIBLE);
            }

            // Disegna i link sociali
            llLinks.removeAllViews();
            // 10 dp in pixels, for example density 2.0 gives 20 px. The one params object is shared
            // by every icon in the row.
            int marginRight10dp = Math.round(10 * Utility.getDensity(this));
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            iconParams.setMargins(0, 0, marginRight10dp, 0);

            // Icons are added in a fixed order, which is their left-to-right order in the row:
            // email, chat, notes, star, website, then the social networks.
            if (sendEmail) {
                TextAwesome tv = new TextAwesome(this);
                tv.setLayoutParams(iconParams);
                tv.setClickable(true);
                tv.setText(R.string.fa_envelope_o);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sendMail();
                    }
                });
                llLinks.addView(tv);
            }

            // The chat icon appears only when the NETWORKING config flag is on and both the viewed
            // user and the signed-in user have chat enabled.
            if (getConfigConstants().NETWORKING && u.isChat() && loginUser != null && loginUser.isChat()) {
                TextAwesome tv = new TextAwesome(this);
                tv.setText(R.string.fa_comments_o);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                tv.setLayoutParams(iconParams);
                tv.setClickable(true);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        chat();
                    }
                });
                icChat = tv;
                llLinks.addView(tv);

                // When viewing one's own profile the two ids match, so loginId is set to 0 before
                // the call. Otherwise the pending count is requested for the pair of viewed id and
                // signed-in id.
                long idToUser = user.getId(), loginId = getQuavovelContext().getApplicationData().ID_USER();
                if(idToUser == loginId)
                    loginId = 0;
                getQuavovelContext().getPushProvider().getChatMessagesPendingCountAsync(idToUser, loginId, new AsyncCallback<Integer>() {
                            @Override
                            public void done(Integer count) {
                                // A count of 0 adds no badge. The badge text is capped: 5 shows
                                // "5", 150 shows "99+". The badge is kept in the icon's tag.
                                if (count > 0) {
                                    BadgeView badge = new BadgeView(ViewProfileActivity.this, icChat);
                                    if (count > 99)
                                        badge.setText("99+");
                                    else
                                        badge.setText(count + "");
                                    badge.setTextColor(Color.WHITE);
                                    badge.show();
                                    icChat.setTag(badge);
                                }
                            }
                        });
            }

            // Final so the star's click listener can capture it.
            final long idEvtUser = u.getId();
            // The notes, star, website and social icons appear only on another user's profile. On
            // one's own profile the whole row is hidden, including any email or chat icon already
            // added.
            boolean isLoginUser = getQuavovelContext().getApplicationData().ID_USER() == idEvtUser;
            if (!isLoginUser) {
                // si tratta di profilo di altro utente
                DatabaseHelper dbHelper = getQuavovelContext().getDbHelper();
                HashMap<String, Object> filter = new HashMap<String, Object>();
                // A stored ScambioBiglietti record whose IdUtenteLetto equals the viewed user's id
                // decides whether the notes icon exists. openMyContactNotes repeats the same
                // lookup when the icon is tapped.
                filter.put("IdUtenteLetto", u.getId());
                try {
                    ScambioBiglietti myContact = dbHelper.findFirst(ScambioBiglietti.class, filter);
                    if(myContact != null){
                        TextAwesome faNotes = new TextAwesome(this);
                        faNotes.setLayoutParams(iconParams);
                        faNotes.setClickable(true);
                        faNotes.setText(R.string.fa_pencil_square_o);
                        faNotes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                        faNotes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openMyContactNotes(user.getId());
                            }
                        });

                        icNotes = faNotes;
                        llLinks.addView(faNotes);

                        // Mostra un pallino sul simbolo
                        if(!myContact.getNota().isEmpty()){
                            // A badge with blank text works as a marker that a note exists.
                            // saveMyContact later hides it or creates it again through the icon's
                            // tag.
                            BadgeView notesBadge = new BadgeView(this, faNotes);
                            notesBadge.setTextColor(Color.WHITE);
                            notesBadge.setText(" ");
                            notesBadge.show();
                            faNotes.setTag(notesBadge);
                        }
                    }
                } catch (Exception e) {
                }

                // A bookmark matches only when its tipo equals ViewProfile and its id equals the
                // user id as a decimal string; for example, id 42 matches "42". The scan stops at
                // the first match.
                List<Map<String, Object>> bookmarks = IoUtils.readBookmarks(getQuavovelContext(), false);
                // Reset before the scan, so a repeated fill starts from false.
                addedToBookmarks = false;
                for(Map<String, Object> b : bookmarks){
                    if(b.get("tipo").equals(EvtUserBookmarkType.ViewProfile.toString()) && b.get("id").equals(u.getId() + "")){
                        addedToBookmarks = true;
                        break;
                    }
                }

                // The star's shape mirrors addedToBookmarks: filled when the user is bookmarked,
                // outline otherwise.
                TextAwesome faStar = new TextAwesome(this);
                faStar.setLayoutParams(iconParams);
                faStar.setClickable(true);
                if(addedToBookmarks){
                    faStar.setText(R.string.fa_star);
                }
                else{
                    faStar.setText(R.string.fa_star_o);
                }
                faStar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the icon itself, so the toggle can change its glyph when the
                        // request succeeds.
                        toggleUserFromBookmarks((TextAwesome)view, idEvtUser);
                    }
                });
                faStar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                llLinks.addView(faStar);

                // sito web
                if (!u.getUrl().isEmpty()) {
                    // Each link icon passes its stored value to openUrl, which adds a scheme when
                    // one is missing.
                    TextAwesome tv = new TextAwesome(this);
                    tv.setLayoutParams(iconParams);
                    tv.setClickable(true);
                    tv.setText(R.string.fa_globe);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUrl(user.getUrl());
                        }
                    });
                    llLinks.addView(tv);
                }

                // twitter
                if (u.getTwitter() != null && u.getTwitter().trim().length() > 0) {
                    TextAwesome tv = new TextAwesome(this);
                    tv.setLayoutParams(iconParams);
                    tv.setClickable(true);
                    tv.setText(R.string.fa_twitter_square);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUrl(user.getTwitter());
                        }
                    });
                    llLinks.addView(tv);
                }

                // facebook
                if (u.getFacebook() != null && u.getFacebook().trim().length() > 0) {
                    TextAwesome tv = new TextAwesome(this);
                    tv.setLayoutParams(iconParams);
                    tv.setClickable(true);
                    tv.setText(R.string.fa_facebook_square);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUrl(user.getFacebook());
                        }
                    });
                    llLinks.addView(tv);
                }

                // linkedin
                if (u.getLinkedin() != null && u.getLinkedin().trim().length() > 0) {
                    TextAwesome tv = new TextAwesome(this);
                    tv.setLayoutParams(iconParams);
                    tv.setClickable(true);
                    tv.setText(R.string.fa_linkedin_square);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUrl(user.getLinkedin());
                        }
                    });
                    llLinks.addView(tv);
                }

                // googleplus
                if (u.getGooglePlus() != null && u.getGooglePlus().trim().length() > 0) {
                    TextAwesome tv = new TextAwesome(this);
                    tv.setLayoutParams(iconParams);
                    tv.setClickable(true);
                    tv.setText(R.string.fa_google_plus_square);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUrl(user.getGooglePlus());
                        }
                    });
                    llLinks.addView(tv);
                }

                // youtube
                if (u.getYoutube() != null && u.getYoutube().trim().length() > 0) {
                    TextAwesome tv = new TextAwesome(this);
                    tv.setLayoutParams(iconParams);
                    tv.setClickable(true);
                    tv.setText(R.string.fa_youtube_square);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUrl(user.getYoutube());
                        }
                    });
                    llLinks.addView(tv);
                }

                // instagram
                if (u.getInstagram() != null && u.getInstagram().trim().length() > 0) {
                    TextAwesome tv = new TextAwesome(this);
                    tv.setLayoutParams(iconParams);
                    tv.setClickable(true);
                    tv.setText(R.string.fa_instagram);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 50);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openUrl(user.getInstagram());
                        }
                    });
                    llLinks.addView(tv);
                }

                if (llLinks.getChildCount() == 0) {
                    llLinks.setVisibility(View.GONE);
                }
            } else {
                llLinks.setVisibility(View.GONE);
            }

            // campi dinamici profilo personalizzati
            addUserCustomFields(u.getId());
        }

        // Runs after the icons are added, so the theme text colour also reaches them. It runs even
        // when user is null.
        setThemeSettings();

        // With IS_NEW_CONTACT true, the notes dialog opens right after the fill.
        // openMyContactNotes returns without a dialog when no record is stored.
        if(getIntent().getBooleanExtra(PARAM_IS_NEW_CONTACT, false)){
            openMyContactNotes(user.getId());
        }
    }

    /**
     * Requests the user's EvtUserExtra records through the service. On success it rebuilds the
     * two-column grid by walking profileFields in order and reading each parameter and value from
     * the database helper, one row per non-empty value.
     */
    private void addUserCustomFields(long idEvtUser){
        // Dismissed in both the success and the failure callback.
        final ProgressDialog progress = ProgressDialog.show(this, getString(R.string.app_name), getString(R.string.please_wait));
        HashMap<String, Object> filter = new HashMap<>();
        filter.put("IdEvtUser", idEvtUser);
        getQuavovelContext().getService(EvtUserExtraService.class).find(filter, new TaskCompleteHandler<List<EvtUserExtra>>() {
            @Override
            protected void success(List<EvtUserExtra> found) {
                progress.dismiss();
                // Cleared first, so a repeated call replaces the rows instead of appending to
                // them.
                llUserExtras.removeAllViews();

                try {
                    DatabaseHelper dbHelper = getQuavovelContext().getDbHelper();

                    HashMap<String, Object> filter = new HashMap<String, Object>();
                    // 5 dp of padding per cell; for example, density 3.0 gives 15 px.
                    int paddingPx = Math.round(5 * Utility.getDensity(ViewProfileActivity.this));
                    int row = 0;

                    for(EvtUserProfileField field : profileFields){
                        // Hidden fields and the email field never get a row.
                        if(!field.isVisible() || field.isEmail())
                            continue;

                        // One filter map serves both lookups, so it is cleared before each one.
                        filter.clear();
                        filter.put("Id", field.getIdParametro());
                        ParametriEvtUser parametro = dbHelper.findFirst(ParametriEvtUser.class, filter);
                        // per l'evento 591 i parametri standard si mostrano solo se sono ruolo o azienda
                        if(parametro != null && (!parametro.isStandard() || field.isEmail() || getApplicationData().ID_EVENTO() != 591L || field.isRole() || field.isCompany())){
                            // The profile field's settings are copied onto the parameter before
                            // its label and type are read.
                            parametro.copySettingsFromProfileField(field);

                            filter.clear();
                            filter.put("IdEvtUser", user.getId());
                            filter.put("IdParametro", field.getIdParametro());

                            // The value is looked up by user id and parameter id. With no stored
                            // record an empty EvtUserExtra is used, so company and role can still
                            // be filled from the user object below.
                            EvtUserExtra extra = dbHelper.findFirst(EvtUserExtra.class, filter);
                            if (extra == null) {
                                extra = new EvtUserExtra();
                            }
                            // Company and role values always come from the user record, replacing
                            // any stored extra value.
                            if(field.isCompany()){
                                extra.setValue(user.getAzienda());
                            }
                            else if(field.isRole()){
                                extra.setValue(user.getRuolo());
                            }

                            // Empty values add no row, so row counts only the rows that were
                            // actually drawn.
                            if(extra.getValue() != null && !extra.getValue().isEmpty()){
                                extra.setParametro(parametro);
                                extra.setProfileField(field);

                                // Label in the app's language, followed by ": ".
                                String nomeParametro = parametro.getLabel(getApplicationData().LINGUA) + ": ";

                                String valoreParametro = null;
                                // DateTime values are parsed with the pattern
                                // yyyy-MM-dd'T'HH:mm:ss and shown in the device's date format.
                                // Text that does not parse is shown raw.
                                if(parametro.getTipo() == ParametriEvtUser.TipoParametro.DateTime && !extra.getValue().isEmpty()){
                                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                                    try {
                                        Date date = dateFormat.parse(extra.getValue());
                                        valoreParametro = DateFormat.getDateFormat(ViewProfileActivity.this).format(date);
                                    } catch(ParseException e){
                                        valoreParametro = extra.getValue();
                                    }
                                }
                                else if(parametro.getTipo() == ParametriEvtUser.TipoParametro.List && extra.getValue().contains("[") && extra.getValue().contains("]")) {
                                    valoreParametro = "";
                                    try{
                                        JSONArray jsonArray = new JSONArray(extra.getValue());
                                        List<String> items = new ArrayList<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            items.add(jsonArray.getString(i));
                                        }
                                        valoreParametro = TextUtils.join(", ", items);
                                    }
                                    catch(Exception e){
                                        valoreParametro = extra.getValue();
                                    }
                                }
                                else{
                                    valoreParametro = extra.getValue();
                                }

                                TextView tvName = new TextView(ViewProfileActivity.this);
                                tvName.setText(nomeParametro);
                                tvName.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                                // Each rendered parameter takes one row, with its label in column 0
                                // and its value in column 1.
                                tvName.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(row, GridLayout.START), GridLayout.spec(0, GridLayout.FILL)));
                                llUserExtras.addView(tvName);

                                TextView tvValue = new TextView(ViewProfileActivity.this);
                                // Document and Url types show an uppercase "open" label and keep
                                // the target in the tag. On click, every "~/" in a value starting
                                // with "~/" is replaced by the API base URL plus "/", since
                                // String.replace changes all occurrences, not only the first. If
                                // no app can open the result, the click does nothing.
                                switch(parametro.getTipo()){
                                    case Document:
                                    case Url:
                                        tvValue.setText(getString(R.string.open).toUpperCase());
                                        tvValue.setTag(valoreParametro);
                                        tvValue.setTypeface(FontSettings.getFontBold(getQuavovelContext()), Typeface.BOLD);
                                        tvValue.setOnClickListener((view) -> {
                                            String url = (String) view.getTag();
                                            if(url.startsWith("~/")) {
                                                url = url.replace("~/", ApplicationData_V2.QUAVOVEL_API_URL + "/");
                                            }
                                            Intent i = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
                                            try {
                                                startActivity(i);
                                            } catch (ActivityNotFoundException ex) {

                                            }
                                        });
                                        break;

                                    default:
                                        tvValue.setText(valoreParametro);
                                        break;
                                }
                                tvValue.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
                                // A zero width with FILL alignment makes the value cell take its
                                // size from column 1 rather than from its text.
                                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(row, GridLayout.FILL, 1f), GridLayout.spec(1, GridLayout.FILL));
                                layoutParams.width =0;
                                layoutParams.height = GridLayout.LayoutParams.WRAP_CONTENT;
                                tvValue.setLayoutParams(layoutParams);
                                llUserExtras.addView(tvValue);

                                // row advances only here, so a skipped field leaves no empty grid
                                // row.
                                row++;
                            }
                        }
                    }

                    // Applied after all rows exist, so every new TextView gets the default theme
                    // colour.
                    Utility.setViewGroupTextColor(llUserExtras, ThemeSettings.textColorDefault(getQuavovelContext()));
                }
                catch(Exception e){ e.printStackTrace(); }
            }

            @Override
            protected void failure(Exception error) {
                progress.dismiss();
            }
        });
    }

    /**
     * Requests the opposite of the current state. addedToBookmarks and the icon change only when
     * eventArgs.success is true, so a failed request leaves both as they were. A toast appears
     * only when a bookmark is added.
     */
    private void toggleUserFromBookmarks(final TextAwesome ic, long idUser){
        final ProgressDialog progressDialog = Utility.showWaitDialog(ViewProfileActivity.this, true);
        EvtUserBookmarkService.setBookmark(getQuavovelContext(), EvtUserBookmarkType.ViewProfile, "" + idUser, !addedToBookmarks, eventArgs -> {
            progressDialog.dismiss();
            if(eventArgs.success){
                addedToBookmarks = !addedToBookmarks;

                if(addedToBookmarks){
                    Utility.showToast(this, getString(R.string.successsfully_added));
                    ic.setText(R.string.fa_star);
                }
                else{
                    ic.setText(R.string.fa_star_o);
                }

            }
        });
    }

    private void setThemeSettings() {
        // Applies the app font to the whole view tree, then the cell fill colour to the link strip
        // and the cell text colour to its icons.
        Utility.setAppFont((ViewGroup) findViewById(android.R.id.content).getRootView(), this);

        svLinks.setBackgroundColor(ThemeSettings.Cell.fillColor(getQuavovelContext()));
        Utility.setViewGroupTextColor(llLinks, ThemeSettings.Cell.textColor(getQuavovelContext()));
    }

    /**
     * Invia una mail
     */
    private void sendMail() {
        // ACTION_SEND with type message/rfc822 addresses the viewed user's email and is wrapped in
        // a chooser titled with the email string. If no activity can handle it, nothing happens.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("message/rfc822");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { user.getEmail() });
        final Intent chooserIntent = Intent.createChooser(sendIntent, getResources().getString(R.string.email));
        chooserIntent.putExtra("no_main", true);
        try {
            startActivity(chooserIntent);
        } catch (ActivityNotFoundException ex) {

        }
    }

    private void openUrl(String url) {
        if (!url.contains("://"))
            url = "http://" + url;

        String title = getResources().getString(R.string.view_profile);
        Uri webpage = Uri.parse(url);
        Intent urlIntent = new Intent(Intent.ACTION_VIEW, webpage);
        // The link goes through a chooser titled with the view_profile string, carrying the same
        // "no_main" extra as sendMail. Any start failure is only printed.
        Intent openIntent = Intent.createChooser(urlIntent, title);
        openIntent.putExtra("no_main", true);
        try {
            startActivity(openIntent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Looks up the stored ScambioBiglietti record for the id and returns without a dialog when
     * none exists. Otherwise it shows the multiline dialog, passing the current note as the tag
     * argument of show.
     */
    private void openMyContactNotes(final long idUserToNotes){
        DatabaseHelper dbHelper = getQuavovelContext().getDbHelper();
        HashMap<String, Object> filter = new HashMap<String, Object>();
        filter.put("IdUtenteLetto", idUserToNotes);
        try {
            final ScambioBiglietti mc = dbHelper.findFirst(ScambioBiglietti.class, filter);
            if(mc == null)
                return;

            EditMultilineDialogFragment notesDialog = new EditMultilineDialogFragment();
            notesDialog.setListener(new EditMultilineDialogFragment.DialogListener() {
                @Override
                public String getDialogTitle() {
                    // The title reads the shared user field, so it follows whichever user was
                    // loaded.
                    return getString(R.string.note_for) + " " + user.getFullName();
                }

                @Override
                public boolean onDialogPositiveClick(String text) {
                    // Stores the text on the record first, so saveMyContact sends the new note.
                    mc.setNota(text);
                    saveMyContact(mc);
                    return false;
                }

                @Override
                public void onDialogNegativeClick() {

                }
            });
            notesDialog.show(getFragmentManager(), mc.getNota());
        }
        catch (Exception e) {
        }

    }

    /**
     * Sends event id, signed-in user id, the other user's id and the note, with the stored
     * AUTH_COOKIE, from a background task. The record is written to the database only after the
     * server returns no error. Any failure comes back as an Exception result and is shown as an
     * alert.
     */
    private void saveMyContact(final ScambioBiglietti mc){

        String cookie = Utility.loadUserPreference(this, "AUTH_COOKIE");

        LinkedTreeMap<String, Object> data = new LinkedTreeMap<>();
        data.put("ID_E", getQuavovelContext().getApplicationData().ID_EVENTO());
        data.put("ID_UR", getQuavovelContext().getApplicationData().ID_USER());
        data.put("ID_UO", mc.getIdUtenteLetto());
        data.put("NOTE", mc.getNota());

        new AsyncTask<Object, Void, Object>() {

            @Override
            protected void onPreExecute() {
                // Kept in the field so that onPostExecute, a separate callback of this task, can
                // dismiss it.
                progressDialog =  ProgressDialog.show(ViewProfileActivity.this, getString(R.string.app_name), getString(R.string.please_wait));
            }

            @Override
            protected Object doInBackground(Object... params) {
                QuavovelService service = ServiceFactory.getService();
                String authCookie = (String)params[0];
                @SuppressWarnings("unchecked")
                LinkedTreeMap<String, Object> data = (LinkedTreeMap<String, Object>)params[1];

                try {
                    // When offline it fails early with the download_error message instead of
                    // making the call.
                    if(!IoUtils.isNetworkConnected(getQuavovelContext())) {
                        throw new Exception(getString(R.string.download_error));
                    }
                    ServiceResponse<QuavovelService.MyContactSendResponse> response = service.sendContact(authCookie, data).execute().body();
                    // A non-empty error string in the response body counts as a failure, so the
                    // database update below is skipped.
                    if(response.error != null && !response.error.isEmpty()){
                        throw new Exception(response.error);
                    }

                    getQuavovelContext().getDbHelper().update(mc);

                    // Returns the contact from the server response. onPostExecute uses its note to
                    // decide the badge.
                    return response.result.contact;
                }
                catch (Exception e) {
                    return e;
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                progressDialog.dismiss();
                // The result's type chooses the branch: an Exception shows an alert with its
                // message, and a ScambioBiglietti updates the notes badge and shows a toast.
                if(result instanceof Exception){
                    Utility.showAlert(ViewProfileActivity.this, ((Exception)result).getMessage());
                }
                else if(result instanceof ScambioBiglietti){
                    if(icNotes != null){
                        BadgeView notesBadge = (BadgeView) icNotes.getTag();
                        // An empty note hides the tagged badge and clears the tag. A non-empty
                        // note reuses the tagged badge or creates one, so the icon carries a
                        // single marker.
                        if(((ScambioBiglietti) result).getNota().isEmpty()){
                            if(notesBadge != null) {
                                notesBadge.setVisibility(View.GONE);
                                icNotes.setTag(null);
                            }
                        }
                        else{
                            if(notesBadge == null){
                                notesBadge = new BadgeView(ViewProfileActivity.this, icNotes);
                            }
                            notesBadge.setTextColor(Color.WHITE);
                            notesBadge.setText(" ");
                            notesBadge.show();
                            icNotes.setTag(notesBadge);
                        }
                    }

                    Utility.showToast(ViewProfileActivity.this, getString(R.string.contact_updated));
                }
            }

        }.execute(cookie, data);
    }

    private void chat(){
        Intent i = new Intent(this, ChatActivity.class);
        // Starts the chat screen with the viewed user's id under "idUser".
        i.putExtra("idUser", user.getId());
        startActivity(i);
    }

}
