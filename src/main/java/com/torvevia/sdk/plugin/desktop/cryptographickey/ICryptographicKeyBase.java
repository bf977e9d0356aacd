package com.torvevia.sdk.plugin.desktop.cryptographickey;

import com.dranetor.sdk.exception.SDKException;

/**
 * Rekeying runs DEACTIVATED to REKEY_IN_PROGRESS through startRekey, then between
 * REKEY_IN_PROGRESS and REKEY_SUSPENDED through suspendRekey and resumeRekey. Each call throws
 * when the key is in any other state.
 */
public interface ICryptographicKeyBase
{
	public static final String PROGID = "CrystalEnterprise.CryptographicKey";

    public static final String KIND = "CryptographicKey";

    /**
     * The implementation maps each constant from an explicit integer code, so reordering these
     * constants does not change stored values.
     */
    public enum KeyState
	{
		/**
		 * Represents the state of a key when the associated file can be used to perform a decryption or encryption operation.
		 */
		ACTIVE,
		/**
		 * Represents the state of a key when the associated file cannot be used to perform a decryption or encryption operation.
		 */
		DEACTIVATED,
		/**
		 * Represents the state of a key when a request has been made to suspend a rekeying operation.
		 */
		REKEY_SUSPENDED,
		/**
		 * Represents the state of a key when a rekeying operation is underway to rewrite encrypted data.
		 */
		REKEY_IN_PROGRESS,
		/**
		 * Represents the state of a key when the framework should never use the associated file to perform an encrypt or a decrypt operation.
		 */
		REVOKED ;
	}
	
	/**
	 * Returns the size of the key.
	 * @return the size of the key.
	 * @throws SDKException on an error.
	 */
	String getKeySize() throws SDKException;
	
	/**
	 * Sets the size of the key.
	 * @param size the size of the key.
	 * @throws SDKException on an error.
	 */
	void setKeySize(String size) throws SDKException;

	/**
	 * @return the decoded key. Returns null if there is 
	 * no key value associated with this object.
	 */
	byte[] getKeyValue();

	/**
	 * @return the state of the current key.
	 * 
	 * @throws SDKException if the property SI_KEY_STATE cannot be found.
	 */
	KeyState getKeyState() throws SDKException;

	/**
	 * Suspends rekeying (valid when the key state is REKEY_IN_PROGRESS.)
	 * 
	 * @throws SDKException if the original key state is not REKEY_IN_PROGRESS.
	 */
	void suspendRekey() throws SDKException;

	/**
	 * Resumes a rekey that was suspended (key state is REKEY_SUSPENDED.)
	 * 
	 * @throws SDKException if the original key state is not REKEY_SUSPENDED.
	 */
	void resumeRekey() throws SDKException;

	/**
	 * Start a rekey if the current status is deactivated.
	 * 
	 * @throws SDKException if the original key state is not DEACTIVATED.
	 */
	void startRekey() throws SDKException;

	/**
	 * Retrieves the key's active period, which is the time elapsed since the
	 * object's creation time (SI_CREATION_TIME).
	 * 
	 * @return the active period in milliseconds.
	 * @throws SDKException if the key state is not ACTIVE.
	 */
	long getActivePeriodInMilliseconds() throws SDKException;

	/**
	 * @return true if the associated key has been compromised. Otherwise returns false.
	 */
	boolean isCompromised();

	/**
	 * Sets this key to be compromised if the associated  
	 * key state is not ACTIVE.
	 * 
	 * @throws SDKException if the key state is ACTIVE.
	 */
	void setCompromised() throws SDKException;
}
