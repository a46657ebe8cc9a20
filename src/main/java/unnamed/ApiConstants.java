/*
 * Holds the app's shared configuration as mutable static fields: endpoint URLs for the main API,
 * three DMR services and a plan lookup service, request parameter names, user-facing labels and
 * messages, and references such as a Context, request helpers and preferences that other code
 * assigns at run time. Each URL is built by string concatenation while the class initializes, so
 * it keeps the base value it saw then; reassigning a base field later does not change the URLs
 * derived from it. Static initializers run top to bottom, which is why every base field is
 * declared above the fields built from it.
 */
package unnamed;

import android.content.Context;

public class ApiConstants {
    /**
     * Defaults to false; BeneficiaryTransactionHandler checks it before each Log.e call, so
     * request, reply and error logging only appears when it is set true.
     */
    public static boolean isDebug;
    /**
     * Has no trailing slash, so each derived endpoint below adds a path that starts with "/", e.g.
     * apiBaseUrl + "/login".
     */
    public static String apiBaseUrl = "https://www.portal.example/ws/mobile/v5";
    public static String viewBillUrl = "https://www.portal.example/ws/viewbill";
    public static String appVersion = "1.4";
    public static String versionKey = "version";
    /**
     * Pattern for dates shown to the user, day first; apiDateFormat below puts the year first for
     * values sent to the server, so a date shown in one form must be reformatted before it goes
     * into a request.
     */
    public static String displayDateFormat = "dd-MM-yyyy";

    public static String apiDateFormat = "yyyy-MM-dd";
    /**
     * The same tag is written inline in maintenanceMessage, so text built from these messages
     * needs HTML rendering to show its line breaks.
     */
    public static String lineBreakHtml = "<br/>";

    /**
     * Static reference with no initializer, so it stays null until some other code assigns it.
     */
    public static Context appContext;
    /**
     * These helper and preference references start out null and are only usable after other code
     * assigns them.
     */
    public static RequestHelper helperOne;

    public static RequestHelper helperTwo;

    public static RequestHelper helperThree;

    public static SessionManager sessionHelper;

    public static AppPrefs appPreferences;

    // Error messages shown for HTTP failures
    public static String notFoundMessage = "The requested resource could not be found but may be available in the future.";
    /**
     * Sent for a 500 reply that has a body.
     */
    public static String serverErrorMessage = "A generic error message, given when an unexpected condition was encountered and no more specific message is suitable";
    /**
     * Sent for a 503 reply; the text contains break tags, so a plain TextView without HTML parsing
     * shows them literally.
     */
    public static String maintenanceMessage = "We\u2019ll be back soon!<br/>Sorry for the inconvenience as we\u2019re performing some maintenance at the moment. We\u2019ll be back online shortly!<br/>\u2014 Dev Team<br/>";
    /**
     * Sent for a 504 reply that has a body.
     */
    public static String gatewayTimeoutMessage = "The server was acting as a gateway or proxy and did not receive a timely response from the upstream server.";
    /**
     * The fallback error text: used for any other status, for an error without a response body,
     * and when mapping the error throws.
     */
    public static String internalErrorMessage = "Internal Server Error";
    public static String uploadDirectoryErrorMessage = "Oops! Failed create  Android File Upload directory";
    public static String logoutKey = "logout";

    //Constants for making the API call
    public static String loginUrl = apiBaseUrl + "/login";
    public static String loginOtpUrl = apiBaseUrl + "/loginOTP";
    public static String forgotPasswordUrl = apiBaseUrl + "/forgot";
    public static String registerUrl = apiBaseUrl + "/register";
    public static String operatorsUrl = apiBaseUrl + "/operators";
    public static String getOperatorUrl = apiBaseUrl + "/getoperator";
    public static String transactionsUrl = apiBaseUrl + "/transactions";
    public static String dmrTransactionsUrl = apiBaseUrl + "/transactionsdmr";
    public static String rechargeUrl = apiBaseUrl + "/recharge";
    public static String transactionSearchUrl = apiBaseUrl + "/tranSearch";
    public static String complaintUrl = apiBaseUrl + "/complaint";
    public static String changePasswordUrl = apiBaseUrl + "/change";
    public static String commissionUrl = apiBaseUrl + "/commission";
    public static String banksUrl = apiBaseUrl + "/banks";
    public static String settingsUrl = apiBaseUrl + "/getsettings";
    public static String feedbackUrl = apiBaseUrl + "/feedback";
    public static String createUserUrl = apiBaseUrl + "/createuser";
    public static String packagesUrl = apiBaseUrl + "/packages";
    public static String paymentModesUrl = apiBaseUrl + "/paymentmodes";
    public static String addBalanceUrl = apiBaseUrl + "/addbalance";
    public static String reverseBalanceUrl = apiBaseUrl + "/reversebalance";
    public static String usersUrl = apiBaseUrl + "/users";
    public static String searchUserUrl = apiBaseUrl + "/searchuser";
    public static String paymentRequestUrl = apiBaseUrl + "/paymentrequest";
    public static String myPaymentRequestsUrl = apiBaseUrl + "/mypaymentrequests";
    public static String deletePaymentRequestUrl = apiBaseUrl + "/paymentrequestdelete";
    public static String allPaymentRequestsUrl = apiBaseUrl + "/paymentrequests";
    public static String updatePaymentRequestStatusUrl = apiBaseUrl + "/updatepaymentrequeststatus";
    private static String statementUrl = apiBaseUrl + "/mystatement";
    public static String statementNewUrl = apiBaseUrl + "/mystatementnew";
    public static String updateProfileUrl = apiBaseUrl + "/updateprofile";
    private static String getLastTenTxnsUrl = apiBaseUrl + "/getlasttentxns";
    public static String downlineUsersUrl = apiBaseUrl + "/getdownlineusers";
    public static String downlineTransactionsUrl = apiBaseUrl + "/getdownlinetransactions";
    public static String dmrStatementUrl = apiBaseUrl + "/mystatementnewdmr";
    public static String notificationsUrl = apiBaseUrl + "/notifications";
    public static String clearNotificationsUrl = apiBaseUrl + "/clearnotifications";
    public static String todaysReportUrl = apiBaseUrl + "/todaysreport";
    public static String todaysReportDmrUrl = apiBaseUrl + "/todaysreportdmr";

    //Constants for making the API call - DMR (SPaisa)
    public static String dmrBaseUrl = "https://www.portal.example/ws/dmrSPaisa";
    private static String dmrGetBalanceUrl = dmrBaseUrl + "/getBalance";
    private static String dmrValidateCustomerUrl = dmrBaseUrl + "/validateCustomer";
    public static String dmrRegisterCustomerUrl = dmrBaseUrl + "/registerCustomer";
    public static String dmrAddBeneficiaryUrl = dmrBaseUrl + "/addBeneficiary";
    public static String dmrAddBeneficiaryOtcUrl = dmrBaseUrl + "/addBeneficiaryOTC";
    public static String dmrAddBeneficiaryOtcResendUrl = dmrBaseUrl + "/addBeneficiaryOTCResend";
    public static String dmrGetBeneficiariesUrl = dmrBaseUrl + "/getBeneficiaries";
    public static String dmrRemitUrl = dmrBaseUrl + "/remit";
    public static String dmrDeleteBeneficiaryUrl = dmrBaseUrl + "/deleteBeneficiary";
    public static String dmrReInitializeUrl = dmrBaseUrl + "/reInitialize";
    public static String dmrGetBanksUrl = dmrBaseUrl + "/getbanks";
    public static String dmrTransactionHistoryUrl = dmrBaseUrl + "/getTransactionHistory";
    public static String dmrValidateBeneficiaryUrl = dmrBaseUrl + "/validateBeneficiary";

    // Site and PayU callback URLs
    public static String siteUrl = "https://www.portal.example";
    public static String wsUrl = siteUrl + "/ws";
    private static String payUSuccessUrl = siteUrl + "/callbackPayUSuccess.ashx";
    private static String payUFailUrl = siteUrl + "/callbackPayUFail.ashx";
    private static String payUDataUrl = wsUrl + "/getPayUData";

    // general params
    public static String titleKey = "title";
    public static String messageKey = "message";
    public static String beneficiaryCodeKey = "bencode";
    public static String accountNameKey = "acname";
    public static String accountNumberKey = "acno";
    public static String ifscKey = "ifsc";
    public static String agentKey = "agent";
    public static String amountKey = "amt";
    public static String jsonKey = "json";
    public static String userIdKey = "uid";
    public static String passwordKey = "pwd";
    public static String ipKey = "ip";
    public static String locationKey = "location";
    public static String registrationIdKey = "regid";
    public static String otpKey = "otp";
    public static String mobileKey = "mobile";
    public static String emailKey = "email";
    public static String nameKey = "name";
    public static String firstNameKey = "fname";
    public static String lastNameKey = "lname";
    public static String dobKey = "dob";
    public static String aadhaarNumberKey = "aadhaarnumber";
    public static String panCardKey = "pancard";
    public static String gstinKey = "gstin";
    public static String aadhaarCopyKey = "aadhaarcopy";
    public static String panCopyKey = "pancopy";
    public static String apiTokenKey = "apiToken";

    /**
     * No initializer, so it is null until assigned; the png and jpg extensions below include the
     * leading dot.
     */
    public static String fileExtension;
    public static String pngExtension = ".png";
    public static String jpgExtension = ".jpg";
    public static String offsetKey = "offset";
    /**
     * Sent with offsetKey for paging; dt1 and dt2 carry the start and end of a date range.
     */
    public static String rowsKey = "rows";// Page size
    public static String startDateKey = "dt1";
    public static String endDateKey = "dt2";

    //Global variables
    public static String defaultPageSize = "50";
    public static String zeroString = "0";
    /**
     * Starting offset for paged requests; with defaultPageSize of 50, the second page would start
     * at offset 50.
     */
    public static int initialOffset = 0;
    /**
     * pendingFlag has no initializer and so starts false, unlike enabledFlag, which is explicitly
     * true.
     */
    public static boolean pendingFlag;
    public static boolean enabledFlag = true;
    public static boolean disabledFlag = false;
    public static String zeroCode = "00";
    public static int defaultLimit = 20;
    public static int zeroCount = 0;

    /**
     * Parameter names for recharge and password-change requests; amtParamKey holds the same value
     * as amountKey.
     */
    public static String mnKey = "mn";
    public static String formatKey = "format";
    public static String operatorKey = "op";
    public static String amtParamKey = "amt";
    public static String field1Key = "field1";
    public static String field2Key = "field2";
    public static String requestIdKey = "reqid";
    public static String oldPasswordKey = "oldpassword";
    public static String newPasswordKey = "newpassword";
    public static int defaultLimitAmount = 5000;
    public static boolean syncFlag = true;

    // labels
    public static String reportsTitle = "Reports";
    public static String rechargeHistoryTitle = "Recharge History";
    public static String dmrHistoryTitle = "DMR History";
    public static String downlineTransactionHistoryTitle = "DownLine Transaction History";
    public static String transactionSearchTitle = "Transaction Search";
    public static String rechargeCommissionTitle = "Recharge Commission ";
    public static String bankDetailsTitle = "Bank Details";
    public static String paymentRequestTitle = "Payment Request";
    public static String accountFillsTitle = "Account Fills";
    public static String dmrAccountFillsTitle = "DMR Account Fills";
    public static String userPaymentRequestTitle = "User Payment Request";
    public static String viewBillTitle = "View Bill";
    public static String profileTitle = "Profile";
    public static String changePasswordTitle = "Change Password";
    public static String notificationsTitle = "Notifications";
    public static String contactUsTitle = "Contact Us";
    public static String aboutUsTitle = "About Us";
    public static String feedbackTitle = "Share Your Feedback";
    public static String logoutTitle = "Logout";
    public static String distributorPanelTitle = "Distributor Panel";
    public static String masterDistributorPanelTitle = "Master Distributor Panel";
    public static String superDistributorPanelTitle = "Super Distributor Panel";
    public static String retailerPanelTitle = "Retailer Panel";

    /**
     * Has a trailing space so a version string can be appended directly, e.g. "Version " +
     * appVersion gives "Version 1.4".
     */
    public static String versionLabel = "Version ";
    /**
     * Both store prefixes end in "id=", so a package name is appended to form a full store
     * address; marketLink has no initializer and is null until set.
     */
    public static String playStoreUrl = "http://play.google.com/store/apps/details?id=";
    public static String marketUrl = "market://details?id=";
    public static String marketLink;
    public static String pleaseWaitMessage = "please wait...";
    public static String distributorPanelLabel = "Distributor Panel";
    public static String masterDistributorPanelLabel = "Master Distributor Panel";
    public static String superDistributorPanelLabel = "Super Distributor Panel";
    /**
     * Includes a trailing space so an amount can be appended directly, e.g. rupeeSymbol + "100".
     */
    public static String rupeeSymbol = "\u20B9 "; // Rs. Symbol
    public static String mainWalletLabel = "Main ";
    public static String dmrWalletLabel = "DMR ";
    /**
     * The credit and debit suffixes start with a space so they can be appended after an amount.
     */
    public static String creditSuffix = " CR";
    public static String debitSuffix = " DR";
    /**
     * This and the next label end with the rupee sign and a space, so the numeric value is
     * appended right after them.
     */
    public static String cardBalanceLabel = "\uf0d6 Card Balance \u20B9 ";
    public static String transferLimitLabel = "\uf283 Transfer Limit Available \u20B9 ";
    /**
     * The same wording is also held in validateBeneficiaryWarning and validateBeneficiaryNotice;
     * editing the amounts in one field leaves the other two unchanged.
     */
    public static String validateBeneficiaryMessage = "This will deduct \u20B9 5 from your wallet and \u20B9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";
    public static String sessionKey = "session";

    //DMR Params
    // register customer params
    public static String numberKey = "number";
    public static String firstNameParamKey = "firstname";
    public static String lastNameParamKey = "lastname";
    // add beneficiary params
    public static String beneficiaryAccountNumberKey = "benAccountNumber";
    public static String beneficiaryNicknameKey = "benNick";
    public static String beneficiaryIfscKey = "benIFSC";
    public static String beneficiaryNameKey = "benName";
    public static String beneficiaryMobileKey = "benMobile";
    public static String otcKey = "otc";
    public static String otcRefCodeKey = "otcrefcode";
    // remit params
    public static String beneficiaryCodeParamKey = "benecode";
    public static String beneficiaryIfscParamKey = "beneifsc";
    public static String amountParamKey = "amount";
    public static String transRefIdKey = "transRefId";
    public static String impsTypeKey = "impstype";
    public static String otcTypeValue = "OTC";
    public static String custTypeValue = "CUST";
    public static String ifscType = "IFSC";

    // User Management Params
    public static String roleKey = "role";
    public static String packageIdKey = "packageid";
    public static String usernameKey = "username";
    public static String addressLabel = "Address";
    public static String userType = "user";
    public static String vendorRole = "Vendor";
    public static String dealerRole = "Dealer";
    public static String masterDealerRole = "MDealer";
    public static boolean enabledFlagTwo = true;
    public static boolean enabledFlagThree = true;

    // Payment Params
    public static String paymentModeIdKey = "paymentmodeid";
    public static String paymentInfoKey = "paymentinfo";
    public static String bankIdKey = "bankid";
    public static String inputKey = "input";
    public static String typeKey = "type";
    public static String paymentRequestIdKey = "prid";
    public static String statusKey = "status";
    public static String idKey = "id";

    /**
     * Further helper and preference slots, explicitly null until other code fills them.
     */
    public static RequestHelper helperFour = null;
    public static RequestHelper helperFive = null;
    public static AppPrefs secondaryPreferences = null;

    // beneficiary validation message
    public static String validateBeneficiaryWarning = "This will deduct \u20B9 5 from your wallet and \u20B9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";

    // Json key in network
    public static String beneficiaryCodeValue = "bencode";
    public static String orgAckNoKey = "orgackno";
    public static String accountNameValue = "acname";
    public static String bankKey = "bank";
    public static String ifscValue = "ifsc";
    public static String accountNumberValue = "acno";
    public static String transferTypeKey = "type";
    public static String amountValueKey = "amount";
    public static String tranIdKey = "tranid";
    public static int zeroValue = 0;

    // RBL DMR integration
    public static String rootUrl = "https://www.portal.example/";
    public static String mobileV5Path = "ws/mobile/v5/";
    public static String rblDmrPath = "ws/rbldmr/";
    private static String rblLoginUrl = rootUrl + rblDmrPath + "Login";
    /**
     * Marked final, but since rootUrl and rblDmrPath are not final these are computed at class
     * initialization rather than inlined as compile-time constants.
     */
    public static final String rblKeepAliveUrl = rootUrl + rblDmrPath + "KeepAlive";
    public static final String rblQueryRegistrationUrl = rootUrl + rblDmrPath + "QueryRegistration";
    public static final String rblSenderRegistrationUrl = rootUrl + rblDmrPath + "SenderRegistration";
    public static final String rblQueryBeneficiaryListUrl = rootUrl + rblDmrPath + "QueryBeneficiaryList";
    public static final String rblBeneficiaryRegistrationUrl = rootUrl + rblDmrPath + "BeneficiaryRegistration";
    public static final String rblResendBeneficiaryOtpUrl = rootUrl + rblDmrPath + "ReSendBeneficiaryRegistrationOTP";
    public static final String rblValidateBeneficiaryRegistrationUrl = rootUrl + rblDmrPath + "ValidateBeneficiaryRegistration";
    public static final String rblDeactivateBeneficiaryUrl = rootUrl + rblDmrPath + "DeactivateBeneficiary";
    public static final String rblValidateDeactivateUrl = rootUrl + rblDmrPath + "ValidateDeactivateBeneficiary";
    public static final String rblHistoryUrl = rootUrl + rblDmrPath + "gethistory";
    public static final String rblValidateRefundAcVerifyUrl = rootUrl + rblDmrPath + "ValidateRefundTransactionAcVerify";
    public static final String rblRefundTransactionUrl = rootUrl + rblDmrPath + "RefundTransaction";
    public static final String rblValidateRefundTransactionUrl = rootUrl + rblDmrPath + "ValidateRefundTransaction";

    /**
     * Built from rootUrl and mobileV5Path, so these resolve under the same path as apiBaseUrl's
     * endpoints but do not change if apiBaseUrl is reassigned.
     */
    public static final String rblRechargeUrl = rootUrl + mobileV5Path + "Rechargerbl";
    public static final String rechargeApiUrl = rootUrl + mobileV5Path + "Recharge";

    //Labels
    public static String bankNameLabel = "Bank Name : ";
    public static String bankAccountNumberLabel = "Bank Account Number : ";
    public static String bankIfscLabel = "Bank IFSC Code : ";
    public static String transferTypeLabel = "Transfer Type : ";
    public static String statusLabel = "Status : ";
    public static String amountLabel = "Amount : ";
    public static String transIdLabel = "Trans ID : ";
    public static String timestampLabel = "Timestamp : ";

    /**
     * Two more helper slots, null until assigned.
     */
    public static RequestHelper helperSix = null;
    public static RequestHelper helperSeven = null;

    // IPAY DMR integration
    public static String ipayRootUrl = "https://www.portal.example/";
    public static String ipayMobilePath = "ws/mobile/v5/";
    public static String ipayDmrPath = "ws/ipaydmr/";
    public static String ipayBankDetailsUrl = ipayRootUrl + ipayDmrPath + "bank_details";
    public static String ipayKycRemitterUrl = ipayRootUrl + ipayDmrPath + "kyc_remitter";
    public static String ipayKycRemitterValidateUrl = ipayRootUrl + ipayDmrPath + "kyc_remitter_validate";
    public static String uploadKycMessage = "Upload KYC to increase limit";
    public static String kycPendingMessage = "Your KYC details Pending For Approval.....";
    /**
     * The remitter and beneficiary endpoints follow the same root + path + name concatenation,
     * with no slash added between the parts.
     */
    public static final String ipayRemitterDetailsUrl = ipayRootUrl + ipayDmrPath + "remitter_details";
    public static final String ipayRemitterResendOtpUrl = ipayRootUrl + ipayDmrPath + "remitter_resendotp";
    public static final String ipayRemitterValidateUrl = ipayRootUrl + ipayDmrPath + "remitter_validate";
    public static final String ipayHistoryUrl = ipayRootUrl + ipayDmrPath + "gethistoryipaydmr";
    private static String ipayGetBanksUrl = ipayRootUrl + ipayDmrPath + "getbanks";
    public static final String ipayBeneficiaryRegisterUrl = ipayRootUrl + ipayDmrPath + "beneficiary_register";
    public static final String ipayBeneficiaryResendOtpUrl = ipayRootUrl + ipayDmrPath + "beneficiary_resend_otp";
    public static final String ipayBeneficiaryRegisterValidateUrl = ipayRootUrl + ipayDmrPath + "beneficiary_register_validate";
    /**
     * Both recharge URLs go under the mobile v5 path rather than the ipay DMR path.
     */
    public static final String ipayRechargeUrl = ipayRootUrl + ipayMobilePath + "Recharge";
    public static final String ipayRechargeIpayUrl = ipayRootUrl + ipayMobilePath + "rechargeipay";
    public static final String ipayBeneficiaryRemoveUrl = ipayRootUrl + ipayDmrPath + "beneficiary_remove";
    public static final String ipayBeneficiaryRemoveValidateUrl = ipayRootUrl + ipayDmrPath + "beneficiary_remove_validate";

    // beneficiary validation message
    public static String validateBeneficiaryNotice = "This will deduct \u20B9 5 from your wallet and \u20B9 1 will be credited to beneficiary's account. Are you sure to validate this beneficiary account?";

    /**
     * Keys with the same values as the RBL reply keys above, kept separately for the ipay flow.
     */
    public static String ipayBeneficiaryCodeKey = "bencode";
    public static String ipayAccountNameKey = "acname";
    public static String ipayBankKey = "bank";
    public static String ipayIfscKey = "ifsc";
    public static String ipayAccountNumberKey = "acno";

    /**
     * Trailing space so a mobile number can be appended directly after the prefix.
     */
    public static String countryCodePrefix = "+91 ";
    public static String otpVerificationMessage = "Otp verification...";

    /**
     * The "\n" puts the rupee amount on a second line under each caption when the value is
     * appended.
     */
    public static String totalLimitLabel = "Total Limit\n\u20B9 ";
    public static String consumedLabel = "Consumed\n\u20B9 ";
    public static String remainingLabel = "Remaining\n\u20B9 ";

    /**
     * Underscore-style parameter names for KYC requests, unlike the lowercase run-together keys
     * used elsewhere.
     */
    public static String mobileNumberParamKey = "mobile_number";
    public static String aadhaarNumberParamKey = "aadhaar_number";
    public static String aadhaarCardParamKey = "aadhaar_card";
    public static String accountParamKey = "account";
    public static String fileNameKey = "filename";

    //Recharge
    public static AmountListener prepaidAmountListener = null;
    public static AmountListener dthAmountListener = null;

    /**
     * Type values for recharge flows; typeParamKey is the parameter that carries them, and OPCODE
     * and OPNAME are capitalized keys.
     */
    public static String inputNumberType = "INPUTNUMBER";
    public static String mobileType = "MOBILE";
    public static String dthType = "DTH";
    public static String simpleROfferType = "SIMPLE_ROFFER";
    public static String simpleType = "SIMPLE";
    public static String rOfferType = "ROFFER";
    public static String typeParamKey = "type";
    public static String opCodeKey = "OPCODE";
    public static String opNameKey = "OPNAME";

    /**
     * 3600 seconds is one hour.
     */
    public static long cacheTimeoutSeconds = 3600L;
    public static String planOffersType = "ADIS_OFFERS";

    // Plan lookup URL constants
    public static String plansBaseUrl = "https://api.plans.example/ws/NewApiVio/";
    public static String mobilePlansUrl = plansBaseUrl + "MobilePlans.asp";
    public static String mobileROfferUrl = plansBaseUrl + "MobileROffer.asp";
    public static String dthPlansUrl = plansBaseUrl + "DTHPlans.asp";
    public static String dthPlansPackIdUrl = plansBaseUrl + "DTHPlansPackId.asp";
    public static String dthROfferUrl = plansBaseUrl + "DTHROffer.asp";
    public static String dthInfoUrl = plansBaseUrl + "DTHInfo.asp";
    private static String dthRefreshDeviceUrl = plansBaseUrl + "DTHRefreshDevice.asp";


    // Plan lookup param constants
    public static String userNameKey = "UserName";
    public static String apiTokenParamKey = "ApiToken";
    public static String opCodeParamKey = "OpCode";
    public static String circleCodeKey = "CircleCode";
    public static String numberParamKey = "Number";

}
