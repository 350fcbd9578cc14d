/*
 * Turns a list of notification records into RecyclerView rows, filling each row's text, date,
 * click handler and avatar image from one NotificationItem. onCreateViewHolder inflates the row
 * layout once and caches its child views in a NotificationViewHolder. onBindViewHolder reads the
 * item at the bound position and builds an HTML-marked string from the user names and title,
 * chosen by the item's numeric type and content type, then passes it through CommonUtil's
 * fromHtml. Because rows are recycled, each bind first resets every visibility it may change, and
 * then loads the image with Picasso from either the item's URL or a bundled icon.
 */
package com.valmerix.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmerix.DrawableRes;
import com.valmerix.LayoutIds;
import com.valmerix.ViewIds;
import com.valmerix.datamodels.NotificationItem;
import com.valmerix.util.CommonUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * The activity is passed to CommonUtil's formatName while names are built. The list is stored as
 * passed, not copied, so rows show whatever it holds when they are bound.
 */
public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<NotificationItem> notifications;

    public NotificationAdapter(Activity activity, ArrayList<NotificationItem> notifications) {
        this.activity = activity;
        this.notifications = notifications;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int i) {
        // Inflating with attachToRoot false leaves attaching to RecyclerView, which adds the view
        // itself; attaching it here as well would make that later add fail because the view would
        // already have a parent.
        View inflate = LayoutInflater.from(view.getContext()).inflate(LayoutIds.item_view_notification, view, false);
        NotificationViewHolder viewHolder = new NotificationViewHolder(inflate);
        // Child views are looked up once per holder here rather than on every bind. Each ID must
        // exist in the row layout, or the field stays null and the bind fails when it uses it.
        viewHolder.textNameAndAction = inflate.findViewById(ViewIds.tvNameAndAction);
        viewHolder.date = inflate.findViewById(ViewIds.tvDate);
        viewHolder.clickArea = inflate.findViewById(ViewIds.llNotification);
        viewHolder.notificationContainer = inflate.findViewById(ViewIds.notification);
        viewHolder.whatsNewLayout = inflate.findViewById(ViewIds.clWhatsNew);
        viewHolder.userImage = inflate.findViewById(ViewIds.ivUserImage);
        viewHolder.secondaryImage = inflate.findViewById(ViewIds.ivUserImage1);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
        String string;
        String contentType;
        // Position i indexes straight into the list, so getItemCount() must report this same list's size.
        NotificationItem l = this.notifications.get(i);
        // Both layouts get their visibility on every bind because a recycled holder may still show
        // the other layout from its previous item.
        notificationViewHolder.whatsNewLayout.setVisibility(View.GONE);
        notificationViewHolder.notificationContainer.setVisibility(View.VISIBLE);
        // A title containing "App_updated" swaps the normal notification body for the what's-new
        // layout. The text is still built below, into the now hidden view.
        if (l.getTitle() != null && l.getTitle().contains("App_updated")) {
            notificationViewHolder.notificationContainer.setVisibility(View.GONE);
            notificationViewHolder.whatsNewLayout.setVisibility(View.VISIBLE);
        }
        // An empty or null date hides the date view entirely (GONE), so it takes no space in the
        // row.
        if (!TextUtils.isEmpty(l.getDate())) {
            notificationViewHolder.date.setText(l.getDate());
            notificationViewHolder.date.setVisibility(View.VISIBLE);
        } else {
            notificationViewHolder.date.setVisibility(View.GONE);
        }
        // An empty or null content type falls back to "t", which types 1 and 54 treat as a
        // document. Any value other than c, v, p or t adds no action phrase for those two types.
        if (TextUtils.isEmpty(l.getContentType())) {
            contentType = "t";
        } else {
            contentType = l.getContentType();
        }
        // Type 42 shows the quoted title on one line and the raw user names on the next, so title
        // Why? with names Ann gives "Why?" then Ann on a new line. A null title gives empty
        // quotes. This path skips name formatting and the HTML conversion, so the text is shown
        // literally.
        if(l.getType() == 42) {
            String questionText;
            questionText = "\"" + (l.getTitle() != null ? l.getTitle() : "") + "\"\n" + l.getUserNames();
            notificationViewHolder.textNameAndAction.setText(questionText);

        }else {
        // Names arrive as one comma-separated string and become a bold summary. "a,b" gives two
        // bold formatted names joined by " & "; "a,b,c" gives the first two, then " &  1 other";
        // "a,b,c,d,e" leaves 5 - 2 = 3 and ends " & 3 others". Only the first two names go through
        // formatName.
        if (!TextUtils.isEmpty(l.getUserNames())) {
            string = l.getUserNames();
            if(string.contains(",")) {
                // String.split drops trailing empty parts, so a value such as "a," splits into one
                // element, matches neither branch and stays as the raw text, unbolded.
                String[] split = string.split(",");
                if(split.length == 2){
                    string = "<b>" + CommonUtil.Companion.formatName(activity, split[0]) + "</b> & <b>"
                            + CommonUtil.Companion.formatName(activity, split[1]) + "</b>";
                }else if(split.length > 2){
                    if((split.length-2) == 1) {
                        string = "<b>" + CommonUtil.Companion.formatName(activity, split[0])
                                + "</b>"
                                + ", <b>" + CommonUtil.Companion.formatName(activity, split[1]) + "</b>"
                                + " &  1 other";
                    }else {
                        string = "<b>" + CommonUtil.Companion.formatName(activity, split[0])
                                + "</b>"
                                + ", <b>" + CommonUtil.Companion.formatName(activity, split[1]) + "</b>"
                                + " & " + (split.length - 2) + " others";
                    }
                }
            }else{
                // A single name without commas is bolded as given, without formatName.
                string = "<b>" + string + "</b>";
            }
        } else {
            // With no names, the action phrase added below starts with its leading space, e.g. "
            // started following you".
            string = "";
        }
        // Most cases append an action phrase and then, when present, the quoted title. For
        // example, names "<b>Ann</b>" with type 4 and title Maths give "<b>Ann</b> started
        // following you \"Maths\"". Types 2, 3, 5, 6, 8, 16 and 17 break at once and show only the
        // names. Any type not listed here goes on to the nested switches in default.
        switch (l.getType()) {
            case 1:
                // Type 1 takes its wording from the content type: c and v share the video wording,
                // and p and t share the document wording.
                switch (contentType) {
                    case "c":
                    case "v":
                        string = string.concat(" rated this video");
                        break;
                    case "p":
                    case "t":
                        string = string.concat(" rated this document");
                        break;
                }
                // The break inside the title check and the break after it both leave the switch,
                // so the title is appended at most once.
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                string = string.concat(" started following you");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 5:
                break;
            case 6:
                break;
            case 7:
                string = string.concat(" enrolled for this course");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 8:
                break;
            case 9:
                string = string.concat(" enrolled for this course");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 10:
                string = string.concat(" enrolled for this test");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 11:
                string = string.concat(" enrolled for this course");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 12:
                string = string.concat(" attempted this test");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 13:
                string = string.concat(" uploaded");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 15:
                string = string.concat(" published new course");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                string = string.concat(" asked a question");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 19:
                string = string.concat(" raised a request for content");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 20:
                string = string.concat(" answered your question");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 21:
                string = string.concat(" replied to your answer");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 22:
                string = string.concat(" upvoted your answer");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            case 23:
                string = string.concat(" downvoted your answer");
                if (!TextUtils.isEmpty(l.getTitle())) {
                    string = string.concat(" \"" + l.getTitle() + "\"");
                    break;
                }
                break;
            default:
                // Types not handled above are matched here in nested switches. Each inner default
                // hands the type on to the next switch, so a type reaches the last default only if
                // no case anywhere matched it.
                switch (l.getType()) {
                    // Types 43, 44 and 45 discard the names and show a bold heading, a line break,
                    // then the quoted title if there is one.
                    case 43:
                        if (!TextUtils.isEmpty(l.getTitle())) {
                            string = "<b>Trending Question</b><br> \"" + l.getTitle() + "\"";
                            break;
                        } else {
                            string = "<b>Trending Question</b><br>";
                            break;
                        }
                    case 44:
                        if (!TextUtils.isEmpty(l.getTitle())) {
                            string = "<b>Test yourself</b><br> \"" + l.getTitle() + "\"";
                            break;
                        } else {
                            string = "<b>Test yourself</b><br>";
                            break;
                        }
                    case 45:
                        if (!TextUtils.isEmpty(l.getTitle())) {
                            string = "<b>Recommended for you</b><br> \"" + l.getTitle() + "\"";
                            break;
                        } else {
                            string = "<b>Recommended for you</b><br>";
                            break;
                        }
                    default:
                        switch (l.getType()) {
                            case 47:
                                string = string.concat(" replied on");
                                if (!TextUtils.isEmpty(l.getTitle())) {
                                    string = string.concat(" \"" + l.getTitle() + "\"");
                                    break;
                                }
                                break;
                            case 49:
                                string = string.concat(" upvoted this answer");
                                if (!TextUtils.isEmpty(l.getTitle())) {
                                    string = string.concat(" \"" + l.getTitle() + "\"");
                                    break;
                                }
                                break;
                            case 50:
                                string = string.concat(" asked this question");
                                if (!TextUtils.isEmpty(l.getTitle())) {
                                    string = string.concat(" \"" + l.getTitle() + "\"");
                                    break;
                                }
                                break;
                            case 51:
                                // Type 51 bolds the action and puts the title on a new line
                                // without quotes, unlike the other action types.
                                string = string.concat(" <b>answered this question</b>");
                                if (!TextUtils.isEmpty(l.getTitle())) {
                                    string = string.concat("<br>" + l.getTitle());
                                    break;
                                }
                                break;
                            case 53:
                                string = string.concat(" attempted this test");
                                if (!TextUtils.isEmpty(l.getTitle())) {
                                    string = string.concat(" \"" + l.getTitle() + "\"");
                                    break;
                                }
                                break;
                            // Type 54 adds upload wording chosen from the content type and never
                            // appends the title.
                            case 54:
                                switch (contentType) {
                                    case "c":
                                    case "v":
                                        string = string.concat(" uploaded this video");
                                        break;
                                    case "p":
                                    case "t":
                                        string = string.concat(" uploaded this document");
                                        break;
                                }
                                break;
                            case 55:
                                string = string.concat(" has challenged you in");
                                if (!TextUtils.isEmpty(l.getTitle())) {
                                    string = string.concat(" \"" + l.getTitle() + "\"");
                                    break;
                                }
                                break;
                            // Type 65 replaces the names with a fixed bold prompt and an optional
                            // quoted title, like types 43 to 45.
                            case 65:
                                if (!TextUtils.isEmpty(l.getTitle())) {
                                    string = "<b>Can you answer this question?</b><br> \"" + l.getTitle() + "\"";
                                } else {
                                    string = "<b>Can you answer this question?</b><br>";
                                }
                                break;
                            default:
                                switch (l.getType()) {
                                    case 75:
                                        // Types 75 and 77 to 80 replace the whole text with fixed
                                        // sentences that embed the title as a value, dropping the
                                        // names. Type 76 keeps just the names.
                                        string = "We considered your request and are sharing an exclusive coupon of INR 250 (" + l.getTitle() + ") if you purchase by today or tomorrow. Hope this helps your case. - Team LearnNest ";
                                        break;
                                    case 76:
                                        break;
                                    case 77:
                                        string = "INR " + l.getTitle() + " LearnNest Money received for completing 5 Tests! *Validity expires in 7 days";
                                        break;
                                    case 78:
                                        string = "INR " + l.getTitle() + " LearnNest Money received for completing 10 Tests! *Validity expires in 7 days";
                                        break;
                                    case 79:
                                        string = "INR " + l.getTitle() + " LearnNest Money received for viewing 10 Docs and Videos! *Validity expires in 7 days";
                                        break;
                                    case 80:
                                        string = "INR " + l.getTitle() + " LearnNest Money received for viewing 20 Docs and Videos! *Validity expires in 7 days";
                                        break;
                                    default:
                                        // Fallback for every other type. A non-empty title is
                                        // bolded, with the message on a new line if there is one,
                                        // and the names are dropped. With no title, the message is
                                        // appended right after the names, so names "<b>Ann</b>"
                                        // and message hi give "<b>Ann</b>hi".
                                        if (!TextUtils.isEmpty(l.getTitle())) {
                                            string = "<b>" + l.getTitle() + "</b>";
                                            if (!TextUtils.isEmpty(l.getMessage())) {
                                                string = string.concat("<br>" + l.getMessage());
                                                break;
                                            }
                                        } else {
                                            string = string + l.getMessage();
                                            break;
                                        }
                                        break;
                                }
                        }
                }
        }
        // The assembled string carries <b> and <br> markup and goes through CommonUtil's fromHtml
        // before it is shown.
        notificationViewHolder.textNameAndAction.setText(CommonUtil.Companion.fromHtml(string));

    }
        // Text is capped at four lines unless the title contains one of the two fixed welcome
        // phrases, which get unlimited lines. Both branches set the limit, so a recycled holder
        // never keeps the previous item's cap.
        if(TextUtils.isEmpty(l.getTitle()) || (!l.getTitle().contains("What is ValmeRix Infinity?") && !l.getTitle().contains("Welcome to ValmeRix!")))
            notificationViewHolder.textNameAndAction.setMaxLines(4);
        else
            notificationViewHolder.textNameAndAction.setMaxLines(Integer.MAX_VALUE);

        // A new listener is attached on each bind so that it carries this holder and the content
        // type resolved above, including the "t" fallback.
        NotificationClickListener clickListener = new NotificationClickListener(this, notificationViewHolder, contentType);
        notificationViewHolder.clickArea.setOnClickListener(clickListener);
    // The URL is forced to https for loading. The user id 0 branch still checks emptiness and the
    // prefix on the unmodified URL.
    String imageUrl = l.getImageUrl().replace("http:", "https:");
    // The secondary image is hidden and the main image shown on every bind, clearing any state a
    // recycled holder kept.
    notificationViewHolder.secondaryImage.setVisibility(View.GONE);
    notificationViewHolder.userImage.setVisibility(View.VISIBLE);
        // For a non-zero user id, the URL is loaded with spaces replaced by "+" and the bundled
        // icon as placeholder. A URL that is blank after trimming loads the bundled icon itself.
        if(l.getUserId() != 0) {
        if (!TextUtils.isEmpty(imageUrl.trim())) {
            RequestCreator requestCreator = Picasso.get().load(imageUrl.replace(" ", "+"));
            requestCreator.placeholder(DrawableRes.ic_edure_icon_new);
            requestCreator.into(notificationViewHolder.userImage, null);
        } else {
            RequestCreator requestCreator = Picasso.get().load(DrawableRes.ic_edure_icon_new);
            requestCreator.noFade();
            requestCreator.placeholder(DrawableRes.ic_edure_icon_new);
            requestCreator.into(notificationViewHolder.userImage, null);
        }
    } else  {
        if(!TextUtils.isEmpty(l.getImageUrl())) {
            // In the user id 0 branch, URLs starting with the fixed loopback-host prefix load the
            // bundled icon instead. Other URLs load as in the user branch, but without the
            // fade-in.
            if(l.getImageUrl().startsWith("http://localhost")) {
                RequestCreator requestCreator = Picasso.get().load(DrawableRes.ic_edure_icon_new);
                requestCreator.noFade();
                requestCreator.placeholder(DrawableRes.ic_edure_icon_new);
                requestCreator.into(notificationViewHolder.userImage, null);
            }else {
                RequestCreator requestCreator = Picasso.get().load(imageUrl.replace(" ", "+"));
                requestCreator.noFade();
                requestCreator.placeholder(DrawableRes.ic_edure_icon_new);
                requestCreator.into(notificationViewHolder.userImage, null);
            }
        } else {
            // Cancelling first stops an earlier Picasso load for this recycled ImageView from
            // landing after the bundled icon is set directly.
            Picasso.get().cancelRequest(notificationViewHolder.userImage);
            notificationViewHolder.userImage.setImageResource(DrawableRes.ic_edure_icon_new);
        }
    }
    }

    @Override
    public final int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder() is never asked to read from it.
        return this.notifications == null ? 0 : this.notifications.size();
    }

    /**
     * All fields are filled by onCreateViewHolder() right after construction and stay null until then.
     */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public LinearLayout clickArea;
        public LinearLayout notificationContainer;
        public ConstraintLayout whatsNewLayout;
        public ImageView secondaryImage;
        public TextView textNameAndAction;
        public ImageView userImage;

        public NotificationViewHolder(View view) {
            super(view);
        }
    }
}
