/*
 * Reads and writes a stored cryptographic key through the object's property bag: the key value is
 * kept as base64 text and decoded to bytes, the size as a plain string, the compromised flag as a
 * boolean and the state as an integer code mapped to KeyState. The rekey methods form a small
 * state machine. Each one reads the current state through getKeyState, throws if it is not the
 * required state, and otherwise writes the new integer code back. startRekey moves DEACTIVATED to
 * REKEY_IN_PROGRESS, and suspendRekey and resumeRekey toggle between REKEY_IN_PROGRESS and
 * REKEY_SUSPENDED. Because every transition calls getKeyState first, a missing state property
 * makes each of them fail with PropertyNotFound.
 */
package com.torvevia.sdk.plugin.desktop.cryptographickey.internal;

import com.torvevia.sdk.plugin.desktop.cryptographickey.ICryptographicKey;
import com.dranetor.celib.conversion.EncodeUtils;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.util.Date;

/**
 * This is the implementation of ICryptographicKey
 */
public class CryptographicKey extends AbstractInfoObject implements ICryptographicKey
{

	/**
	 * Integer codes stored in SI_KEY_STATE. getKeyState maps 1 to 5 onto KeyState, and the
	 * transition methods write these codes rather than enum values, so the two sides must stay in
	 * step.
	 */
	private static final int ACTIVE = 1;

	private static final int DEACTIVATED = 2;

	private static final int REKEY_SUSPENDED = 3;

	private static final int REKEY_IN_PROGRESS = 4;

	private static final int REVOKED = 5;

	public byte[] getKeyValue()
	{
		String encodedKey = properties().getString(PropertyIDs.SI_VALUE);
		// A missing SI_VALUE yields null rather than being passed to the decoder.
		if (encodedKey == null) return null;
		return EncodeUtils.base64DecodeCxlib(encodedKey);
	}

	/**
	 * @see com.torvevia.sdk.plugin.desktop.cryptographickey.ICryptographicKeyBase#getKeyState()
	 */
	public KeyState getKeyState() throws SDKException
	{
		IProperty prop = properties().getProperty(PropertyIDs.SI_KEY_STATE);
		// Checks that the property exists before getInt, so an absent state is reported as
		// PropertyNotFound rather than read as some default number.
		if (null == prop) { throw new SDKException.PropertyNotFound("SI_KEY_STATE"); }
		int StateValue = properties().getInt(PropertyIDs.SI_KEY_STATE);
		switch (StateValue)
		{
		case ACTIVE:
			return KeyState.ACTIVE;
		case DEACTIVATED:
			return KeyState.DEACTIVATED;
		case REKEY_SUSPENDED:
			return KeyState.REKEY_SUSPENDED;
		case REKEY_IN_PROGRESS:
			return KeyState.REKEY_IN_PROGRESS;
		case REVOKED:
			return KeyState.REVOKED;
		// Any stored code outside 1 to 5, for example 0 or 6, is rejected here.
		default:
			throw new SDKException.Unexpected();
		}
	}

	/**
	 * @see com.torvevia.sdk.plugin.desktop.cryptographickey.ICryptographicKeyBase#suspendRekey()
	 */
	public void suspendRekey() throws SDKException
	{

		if (!getKeyState().equals(KeyState.REKEY_IN_PROGRESS))
		{
			throw new SDKException.SuspendWrongKeyState();
		}
		// Together with resumeRekey this toggles the stored code between 4 and 3.
		properties().setProperty(PropertyIDs.SI_KEY_STATE, REKEY_SUSPENDED);

	}
	/**
	 * @see com.torvevia.sdk.plugin.desktop.cryptographickey.ICryptographicKeyBase#resumeRekey()
	 */
	public void resumeRekey() throws SDKException
	{
		if (!getKeyState().equals(KeyState.REKEY_SUSPENDED))
		{
			throw new SDKException.ResumeWrongKeyState();
		}

		properties().setProperty(PropertyIDs.SI_KEY_STATE, REKEY_IN_PROGRESS);

	}

	/**
	 * @see com.torvevia.sdk.plugin.desktop.cryptographickey.ICryptographicKeyBase#startRekey()
	 */
	public void startRekey() throws SDKException
	{
		if (!getKeyState().equals(KeyState.DEACTIVATED))
		{
			throw new SDKException.RekeyWrongKeyState();
		}

		// startRekey and resumeRekey both end in code 4, but they start from different states.
		properties().setProperty(PropertyIDs.SI_KEY_STATE, REKEY_IN_PROGRESS);

	}

	/**
	 * @see com.torvevia.sdk.plugin.desktop.cryptographickey.ICryptographicKeyBase#getActivePeriodInMilliseconds()
	 */
	public long getActivePeriodInMilliseconds() throws SDKException
	{

		if (!getKeyState().equals(KeyState.ACTIVE))
		{
			throw new SDKException.NotActiveKeyState();
		}
		Date creationtime = properties().getDate(PropertyIDs.SI_CREATION_TIME);

		// This is elapsed wall-clock time. For example, a creation time of 1,000 ms and a current
		// time of 61,000 ms gives 60,000.
		long activePeriod = System.currentTimeMillis() - creationtime.getTime();
		return activePeriod;
	}

	/**
	 * @see com.torvevia.sdk.plugin.desktop.cryptographickey.ICryptographicKeyBase#isCompromised()
	 */
	public boolean isCompromised()
	{
		return properties().getBoolean(PropertyIDs.SI_IS_COMPROMISED);
	}

	/**
	 * @see com.torvevia.sdk.plugin.desktop.cryptographickey.ICryptographicKeyBase#setCompromised()
	 */
	public void setCompromised() throws SDKException
	{
		// Only a key that is not ACTIVE can be flagged. The flag is only ever set to true here,
		// and no method in this class clears it.
		if (getKeyState().equals(KeyState.ACTIVE))
		{
			throw new SDKException.CompromiseWrongKeyState();
		}
		properties().setProperty(PropertyIDs.SI_IS_COMPROMISED, true);
	}

	/**
	 * @see com.torvevia.sdk.plugin.desktop.cryptographickey.ICryptographicKeyBase#getKeySize()
	 */
	public String getKeySize() throws SDKException
	{
		return properties().getString(PropertyIDs.SI_SIZE);
	}

	/**
	 * @see com.torvevia.sdk.plugin.desktop.cryptographickey.ICryptographicKeyBase#setKeySize(java.lang.String)
	 */
	public void setKeySize(String size) throws SDKException
	{
		// The size is stored exactly as given, with no parsing or range check.
		properties().setProperty(PropertyIDs.SI_SIZE, size);
	}

}
