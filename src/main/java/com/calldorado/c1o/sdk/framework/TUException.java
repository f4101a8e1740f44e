/*
 * Defines a checked exception that carries a label, read through getException, alongside the
 * standard Throwable message, plus protected message texts for SDK setup, configuration, device
 * and certificate failures. The label defaults to "Exception"; when a message is given, the label
 * is set to that same string, so getException and getMessage then agree.
 */
package com.calldorado.c1o.sdk.framework;

public class TUException extends Exception
{
	/**
	 * Label returned by getException; it is package-private and not final, so code in the same
	 * package can overwrite it after construction.
	 */
	String exceptionName = "Exception";

	protected static final String initializationMessage = "Initialization Exception." + " Please initialize the SDK.";
	protected static final String missingApiKeyMessage = "Missing API key." + " Please initialize with a valid API key.";
	protected static final String invalidApiKeyMessage = "Your TUT API Key is an invalid API key. " + "Please initialize with a valid API key.";
	protected static final String missingApplicationMessage = "Missing application reference." + " Please initialize with application reference.";
	/**
	 * Holds two %s placeholders to be filled with String.format before display.
	 */
	protected static final String missingDeclarationMessage = "Missing %s declaration." + " Please add the '%s' to your app manifest.";
	/**
	 * Holds one %s placeholder for the service name that was actually found.
	 */
	protected static final String wrongServiceNameMessage = "The service name must be AnaSDKService but instead it is %s.";
	protected static final String nullServiceMessage = "The Service passed is NULL or is not extending AnaSDKService.class.";

	protected static final String missingConfigMessage = "SDKConfig is null. Please add valid SDKConfig.";
	protected static final String alreadyInitializedMessage = "SDK has already been initialized." + " Please set the configuration before calling initialize methods.";
	protected static final String invalidContextMessage = "Context passed into SDK is missing or not an application context.";

	protected static final String valueOutOfRangeMessage = "Specified value is below minimum or above maximum threshold. See the Documentation for help.";

	protected static final String deviceNotRegisteredMessage = "This device is currently not registered. Please register the SDK using the API call provided to continue.";
	protected static final String deviceNotSupportedMessage = "This device is currently not supported.";
	protected static final String securityCheckFailedMessage = "Device has failed security check.";

	protected static final String certificateDecodeFailedMessage = "The Certificate provided failed during Base64 decode.";
	protected static final String certificateExpiredMessage = "The Certificate provided has already expired. Please check the validity of the provided certificate.";
	protected static final String certificateNotYetValidMessage = "The Certificate provided is not valid yet.";
	protected static final String certificateNotBase64Message = "The Certificate provided is not a valid Base64 encoded certificate.";


	public TUException()
	{
		super();
		// Repeats the field initializer's value, so this form reports "Exception" from
		// getException while getMessage returns null.
		exceptionName = "Exception";
	}

	public TUException(String message)
	{
		super(message);
		// A null message makes the label null too, instead of the "Exception" default.
		this.exceptionName = message;
	}

	public String getException()
	{
		return exceptionName;
	}

}
