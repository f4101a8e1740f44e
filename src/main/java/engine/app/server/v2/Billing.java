package engine.app.server.v2;

/**
 * One plan of the plan screens, as remote config lists it.
 */
public class Billing {
    public String billing_type;
    public String product_id;
    public String product_price;
    public String pre_product_price;
    public String product_offer_text;
    public String product_offer_sub_text;
    public String product_offer_src;
    public String button_text;
    public String iap_trial_des;
    public String iap_product_trial_des;
    public String credit_coin;
    public boolean p_is_trial;
}
