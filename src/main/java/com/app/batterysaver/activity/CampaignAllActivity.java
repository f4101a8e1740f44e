/*
 * Shows each redirection held by the CampaignHandler as a row in the campaignContainer layout,
 * under a toolbar and an intent-driven header. onCreate sets the layout and toolbar, measures the
 * screen width, builds its helpers and fills the header. For each redirection it then picks a
 * builder from the is_large flag and from whether the type is "ADS". Ad entries get a banner view
 * from AHandler; other entries inflate a large image row, or a small text or image row. Tapping a
 * campaign row opens a URL or a deep link through CampaignConstant. screenWidth, activity,
 * inflater and campaignConstant must all be set before any builder runs.
 */
package com.app.batterysaver.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.q4u.vewdeletedmessage.R;
import com.squareup.picasso.Picasso;

import engine.app.adshandler.AHandler;
import engine.app.campaign.CampaignConstant;
import engine.app.campaign.CampaignHandler;
import engine.app.campaign.response.Redirection;

import java.util.List;

public class CampaignAllActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private LayoutInflater inflater;
    private LinearLayout container;
    private CampaignHandler campaignHandler;
    /**
     * Taken as is from CampaignHandler; rows are added in the order of this list.
     */
    private List<Redirection> redirections;
    private Activity activity;
    private CampaignConstant campaignConstant;
    /**
     * Pixel width of the default display. initScreenWidth sets it before any row is built, and
     * createLargeCampaignView sizes its image from it.
     */
    private int screenWidth;

    //header
    private TextView tv_subTitle;
    private TextView tv_title;
    private ImageView iv_icon;
    private AHandler adHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign_all_activity);
        setToolbar();

        // Runs before the loop below, because the large rows subtract padding from screenWidth;
        // done later, that value would still be 0.
        initScreenWidth();

        adHandler = AHandler.getInstance();


        // Keeps this activity for the click listeners and helpers, which pass it to
        // CampaignConstant and AHandler.
        activity = this;
        campaignConstant = new CampaignConstant(this);

        inflater = LayoutInflater.from(this);

        container = findViewById(R.id.campaignContainer);

        campaignHandler = CampaignHandler.getInstance();
        bindHeaderFromIntent();
        // When getRedirections returns null, no row is added and the container stays as inflated.
        if (campaignHandler.getRedirections()!=null){
            redirections = campaignHandler.getRedirections();

            // Prints each entry's priority, type and addId to standard output; this has no effect
            // on the layout.
            for(Redirection r : redirections){
                System.out.println("147 prio all prio "+r.priority+" "+r.type+" "+r.addId);
            }

            // Builder choice, for example: is_large with type "ADS" goes to createFloatingAdView;
            // is_large with "URL" goes to createLargeCampaignView; not large with "ads" goes to
            // createLargeAdView; not large with "DEEPLINK" goes to createSmallCampaignView. type
            // is compared case-insensitively, and it is dereferenced, so each entry needs a
            // non-null type.
            for (int i =0 ; i < redirections.size();i++){
                View view = null;
                if (redirections.get(i).is_large){
                    if (redirections.get(i).type.equalsIgnoreCase("ADS")){
                        view = createFloatingAdView(redirections.get(i),"");
                    }else{
                        view = createLargeCampaignView(redirections.get(i));
                    }
                }else{
                    if (redirections.get(i).type.equalsIgnoreCase("ADS")){
                        view = createLargeAdView(redirections.get(i));
                    }else{
                        view = createSmallCampaignView(redirections.get(i));
                    }
                }
                // The ad builders return null for an unrecognised addId, and such entries are
                // skipped here.
                if (view!=null&&container!=null){
                    container.addView(view);
                    // Only DEEPLINK and URL rows get margins, so ad views sit flush. The cast
                    // holds because the rows are inflated with no root, and addView gives them the
                    // container's default LinearLayout params; setting margins before addView
                    // would find no params.
                    if (redirections.get(i).type.equalsIgnoreCase("DEEPLINK")||redirections.get(i).type.equalsIgnoreCase("URL")){
                        // getDimensionPixelSize rounds the dimension to whole pixels, and the same
                        // value is used on all four sides.
                        int padding = activity.getResources().getDimensionPixelSize(R.dimen.campaign_padding);
                        ((LinearLayout.LayoutParams)view.getLayoutParams()).setMargins(padding,padding,padding,padding);
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The home id comes from the up arrow that setToolbar enables. Tapping it closes this
        // screen, and the item is still passed on to super.
        if (item.getItemId() ==android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike the prompt screen, this sets the title and subtitle exactly as sent, with no hiding
     * for "" or "na" values. It only runs when the intent has extras.
     */
    private void bindHeaderFromIntent(){
        Intent in = getIntent();

        //declarations
        String headerData;
        String footerData;
        boolean isIcon;

        //check for extras
        if(in!=null && in.getExtras()!=null){
            headerData = in.getExtras().getString("_header");
            footerData = in.getExtras().getString("_footer");

            isIcon = in.getExtras().getBoolean("_is_icon");

            tv_subTitle  = findViewById(R.id.tv_subTitle);
            tv_title = findViewById(R.id.tv_title);
            iv_icon = findViewById(R.id.iv_icon);

            //header

            tv_title.setText(headerData);


            //footer

                tv_subTitle.setText(footerData);


            //icon
            if(isIcon){
                iv_icon.setVisibility(View.VISIBLE);
            }else{
                iv_icon.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * getDimension returns a float that the cast truncates; for example, 16.75 px becomes 16.
     */
    private int dimenToPixels(int dimen){
        return (int)activity.getResources().getDimension(dimen);
    }

    /**
     * Point.x after getSize is the display width in pixels, as reported by the default display for
     * this window.
     */
    private void initScreenWidth(){
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
    }

    //view creation

    private View createFloatingAdView(final Redirection redirection, String tag){
        System.out.println("0621 floating "+redirection.addId);

        // addId is compared case-insensitively. Each of BANNER, N_L, N_M and N_S returns a new
        // banner view from AHandler, and any other value returns null, which onCreate skips.
        if (redirection.addId.equalsIgnoreCase("BANNER")){
            return adHandler.getBannerView(activity,"");
        }else if(redirection.addId.equalsIgnoreCase("N_L")){
            return adHandler.getBannerView(activity,"");
        }else if(redirection.addId.equalsIgnoreCase("N_M")){
            return adHandler.getBannerView(activity,"");
        }else if (redirection.addId.equalsIgnoreCase("N_S")){
            return adHandler.getBannerView(activity,"");
        }

        return null;
    }

    /**
     * Used for ADS entries whose is_large is false. It maps the same four addId values to a banner
     * view and returns null for anything else.
     */
    private View createLargeAdView(final Redirection redirection){

        // Here N_M and N_S share the medium native, unlike the floating variant, where N_S uses the banner.
        if (redirection.addId.equalsIgnoreCase("BANNER")){
            return adHandler.getBannerView(activity,"");
        }else if(redirection.addId.equalsIgnoreCase("N_L")){
            return adHandler.getBannerView(activity,"");
        }else if(redirection.addId.equalsIgnoreCase("N_M")){
            return adHandler.getBannerView(activity,"");
        }else if (redirection.addId.equalsIgnoreCase("N_S")){
            return adHandler.getBannerView(activity,"");
        }

        return null;
    }

    private View createLargeCampaignView(final Redirection redirection){
        // Inflated with a null root, so the row has no layout params until onCreate adds it to the
        // container.
        View view = inflater.inflate(R.layout.campaign_large_row,null);
        ImageView imageView = view.findViewById(R.id.largeImageCampaign);

        // A null or empty imageUrl skips loading, and the image view keeps whatever the layout
        // gives it.
        if (redirection.imageUrl!=null&&!redirection.imageUrl.equalsIgnoreCase("")){
            // The target width is the screen width minus ad_one_padding twice. For example, a 1080
            // px screen with 16 px padding resizes to 1048 px wide, at the ad_one_banner_height
            // height.
            loadResizedImage(redirection.imageUrl,imageView,screenWidth - dimenToPixels(R.dimen.ad_one_padding) - dimenToPixels(R.dimen.ad_one_padding),dimenToPixels(R.dimen.ad_one_banner_height));
        }

        // URL passes clickurl to openUrl, and DEEPLINK passes pageId to openDeeplink. Other types ignore the tap.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The type is checked again at tap time. clickurl and pageId are passed without a
                // null check here.
                if (redirection.type.equalsIgnoreCase("URL")){
                    campaignConstant.openUrl(activity,redirection.clickurl);
                }else if (redirection.type.equalsIgnoreCase("DEEPLINK")){
                    campaignConstant.openDeeplink(activity,redirection.pageId);

                }
            }
        });

        return view;
    }

    private View createSmallCampaignView(final Redirection redirection){
        // format is compared case-insensitively and is dereferenced, so it must be non-null. Any
        // value other than "text" builds the image row.
        if (redirection.format.equalsIgnoreCase("text")){
            View view = inflater.inflate(R.layout.campaign_small_text_row,null);
            final CardView smallRoot = view.findViewById(R.id.smallRoot);
            // Each optional field below is applied only when it is non-null and non-empty;
            // otherwise the layout's default stays.
            if (redirection.layout_bgcolor!= null&&!redirection.layout_bgcolor.equalsIgnoreCase("")){
                // Color.parseColor accepts forms such as #RRGGBB, #AARRGGBB or a colour name, and
                // throws IllegalArgumentException for anything else.
                smallRoot.setCardBackgroundColor(Color.parseColor(redirection.layout_bgcolor));
            }

            TextView header = view.findViewById(R.id.header);
            TextView footer = view.findViewById(R.id.footer);
            ImageView thumb = view.findViewById(R.id.thumb);
            Button  button = view.findViewById(R.id.btn_campaign);

            // A single rounded drawable becomes the button background. setCornerRadius takes
            // pixels, so the corners are 8 px at any screen density.
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(8);


            if (redirection.header_text!=null&&!redirection.header_text.equalsIgnoreCase("")){
                header.setText(redirection.header_text);
            }

            if (redirection.header_text_color!= null&&!redirection.header_text_color.equalsIgnoreCase("")){
                header.setTextColor(Color.parseColor(redirection.header_text_color));
            }

            if (redirection.footer_text!=null&&!redirection.footer_text.equalsIgnoreCase("")){
                footer.setText(redirection.footer_text);
            }

            if (redirection.footer_text_color!= null&&!redirection.footer_text_color.equalsIgnoreCase("")){
                footer.setTextColor(Color.parseColor(redirection.footer_text_color));
            }

            if (redirection.imageUrl!=null&&!redirection.imageUrl.equalsIgnoreCase("")){
                Picasso.get().load(redirection.imageUrl).into(thumb);
            }


            if (redirection.button_text!=null&&!redirection.button_text.equalsIgnoreCase("")){
                button.setText(redirection.button_text);
            }



            if (redirection.button_color!= null&&!redirection.button_color.equalsIgnoreCase("")){
                shape.setColor(Color.parseColor(redirection.button_color));
            }
            // The shape is applied even when no button_color is given; the button then gets the
            // rounded shape with no fill colour set.
            button.setBackground(shape);


            if (redirection.button_text_color!= null&&!redirection.button_text_color.equalsIgnoreCase("")){
                button.setTextColor(Color.parseColor(redirection.button_text_color));
            }

            // The button and the whole card run the same action. Both skip the tap when the needed
            // clickurl or pageId is null, and any type other than URL or DEEPLINK does nothing.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (redirection.type.equalsIgnoreCase("URL")){
                        if (redirection.clickurl!=null){
                            campaignConstant.openUrl(activity,redirection.clickurl);
                        }
                    }else if (redirection.type.equalsIgnoreCase("DEEPLINK")){
                        if (redirection.pageId!=null){
                            campaignConstant.openDeeplink(activity,redirection.pageId);
                        }
                    }
                }
            });

            smallRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (redirection.type.equalsIgnoreCase("URL")){
                        if (redirection.clickurl!=null){
                            campaignConstant.openUrl(activity,redirection.clickurl);
                        }
                    }else if (redirection.type.equalsIgnoreCase("DEEPLINK")){
                        if (redirection.pageId!=null){
                            campaignConstant.openDeeplink(activity,redirection.pageId);
                        }
                    }
                }
            });
            return view;
        }else{//IMAGE
            // Image-only row: the whole parentLayout is the tap target, and there is no header,
            // footer or button.
            View view = inflater.inflate(R.layout.campaign_small_image_row,null);

            ImageView image = view.findViewById(R.id.iv_small_image);
            RelativeLayout parentLayout = view.findViewById(R.id.parentLayout);

            // Prints the entry's priority to standard output, for debugging only.
            System.out.println("please print prio "+redirection.priority);

            if (redirection.imageUrl!=null&&!redirection.imageUrl.equalsIgnoreCase("")){
                // Picasso loads the image asynchronously, without resizing, into the small image
                // view.
                Picasso.get().load(redirection.imageUrl).into(image);
            }


            parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Unlike the text row, this passes clickurl or pageId without checking for
                    // null.
                    if (redirection.type.equalsIgnoreCase("URL")){
                        campaignConstant.openUrl(activity,redirection.clickurl);
                    }else if (redirection.type.equalsIgnoreCase("DEEPLINK")){
                        campaignConstant.openDeeplink(activity,redirection.pageId);
                    }
                }
            });
            return view;
        }




    }

    /**
     * Picasso fetches the image asynchronously and scales it to exactly width by height pixels
     * before it is shown.
     */
    private void loadResizedImage(String url, ImageView holdingLayout,int width,int height){
        Picasso.get().load(url).resize(width,height).into(holdingLayout);
    }

    private void setToolbar(){
        // campaignToolbar must exist in campaign_all_activity. After setSupportActionBar,
        // getSupportActionBar returns the action bar that wraps this toolbar.
        toolbar = findViewById(R.id.campaignToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
}
