package engine.app.inapp

/**
 * The credit-system plan screen ("theme3"): the theme1 screen as it stands, whose purchases
 * already book each plan's credit coins.
 */
class BillingListCreditSystemThemeThree : BillingListActivitytheme1()
