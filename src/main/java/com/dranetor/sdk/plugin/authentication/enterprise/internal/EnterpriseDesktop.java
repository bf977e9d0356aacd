/*
 * Exposes an enterprise authentication policy as typed getters and setters over this info object's
 * property bag, covering password age, length, restricted sequences, expiry of inactive and
 * initial passwords, lockout, complexity flags, trusted authentication, shared secret and OAuth.
 * Most getters go through the private getPropInt, getPropBool, getPropDate and getPropString
 * helpers, which throw when the property is absent or holds another type. Setters box primitives
 * and pass them to the inherited setProperty. Restricted sequences are stored as a nested numbered
 * property array, and a whitespace-separated string form is offered on top of it. initialize must
 * run first: it marks the object as a system object, sets its parent id and installs the shared
 * string handler on the property bag.
 */
package com.dranetor.sdk.plugin.authentication.enterprise.internal;

import com.dranetor.celib.properties.PropertyArrayHelper;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.stringhandler.StringHandler;
import com.dranetor.celib.stringhandler.StringHandlerFactory;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKRuntimeException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.authentication.enterprise.IsecEnterprise;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.dranetor.sdk.properties.internal.SDKPropertyBag;

import java.util.Date;

class EnterpriseDesktop extends AbstractInfoObject implements IsecEnterprise {

   /**
    * Written to SI_PARENTID in initialize, so every object initialized here gets parent id 26.
    */
   private static final Integer AUTHPLUGINS = new Integer(26);
   /**
    * One handler shared by all instances: initialize installs it on each property bag, and
    * isSharedSecretNotEmpty uses it to unpack the stored secret.
    */
   private static final StringHandler s_encrypter = StringHandlerFactory.getDefaultStringHandler();
   /**
    * Used only when joining; parsing splits on any run of whitespace, so "a   b" reads back as "a
    * b".
    */
   private static final String RESTRICTED_PWD_DELIMITER = " ";

   public EnterpriseDesktop() {
   }

   @Override
   public int getMaxPasswordAge() {
      // Throws PropertyNotFound if the property was never set, and Unexpected if it holds a
      // non-Integer; the other int getters built on getPropInt behave the same way.
      return this.getPropInt(PropertyIDs.SI_MAX_PASSWORD_AGE);
   }

   @Override
   public void setMaxPasswordAge(int seconds) {
      // Stored without validation, yet both setMaxDaysToInvalidate setters compare their input
      // against this value, so it bounds them from above.
      this.setProperty(PropertyIDs.SI_MAX_PASSWORD_AGE, seconds);
   }

   @Override
   public boolean isPasswordAgeEnforced() {
      return this.getPropBool(PropertyIDs.SI_ENFORCE_MAX_PASSWORD_AGE);
   }

   @Override
   public void setMaxPasswordAgeEnforced(boolean enforce) {
      this.setProperty(PropertyIDs.SI_ENFORCE_MAX_PASSWORD_AGE, enforce);
   }

   @Override
   public int getMinPasswordLength() {
      return this.getPropInt(PropertyIDs.SI_MIN_PASSWORD_LENGTH);
   }

   @Override
   public void setMinPasswordLength(int length) {
      this.setProperty(PropertyIDs.SI_MIN_PASSWORD_LENGTH, length);
   }

   @Override
   public boolean isMinPasswordLengthEnforced() {
      return this.getPropBool(PropertyIDs.SI_ENFORCE_MIN_PASSWORD_LENGTH);
   }

   @Override
   public int getMaxPasswordLength() {
      return this.getPropInt(PropertyIDs.SI_MAX_PASSWORD_LENGTH);
   }

   @Override
   public void setMaxPasswordLength(int length) {
      this.setProperty(PropertyIDs.SI_MAX_PASSWORD_LENGTH, length);
   }

   @Override
   public String[] getPasswordRestrictedSequencesArray() {
      String[] sequences = null;
      // The nested bag is wrapped with SI_TOTAL, and elements are read by index and converted with
      // toString.
      IProperties restrictedSequences = this.properties().getProperties(PropertyIDs.SI_PASSWORD_RESTRICTED_SEQUENCES, true);
      PropertyArrayHelper helper = new PropertyArrayHelper((PropertyBag)restrictedSequences, PropertyIDs.SI_TOTAL);
      // An empty list gives a zero-length array, and getPasswordRestrictedSequences then returns
      // an empty string.
      sequences = new String[helper.size()];

      for(int i = 0; i < helper.size(); ++i) {
         sequences[i] = helper.get(i).toString();
      }

      return sequences;
   }

   @Override
   public String getPasswordRestrictedSequences() {
      String[] sequences = this.getPasswordRestrictedSequencesArray();
      // For example, ["abc", "123"] becomes "abc 123".
      return String.join(RESTRICTED_PWD_DELIMITER, sequences);
   }

   @Override
   public void setPasswordRestrictedSequencesArray(String[] sequences) throws SDKException {
      // Compares against the max length stored now, so setMaxPasswordLength must be called before
      // sequences longer than the old limit are set; a missing max-length property makes this
      // throw.
      int maxPasswordLength = this.getMaxPasswordLength();

      int i;
      // All sequences are checked before the stored list is cleared, so a rejected call leaves the
      // previous list intact.
      for(i = 0; i < sequences.length; ++i) {
         if (sequences[i].length() > maxPasswordLength) {
            throw new SDKException.InvalidRestrictedSequence();
         }
      }

      IProperties restrictedSequences = this.properties().getProperties(PropertyIDs.SI_PASSWORD_RESTRICTED_SEQUENCES, true);
      PropertyArrayHelper helper = new PropertyArrayHelper((PropertyBag)restrictedSequences, PropertyIDs.SI_TOTAL);
      // The old entries are cleared, and the new ones are then added under 1-based keys: ["abc",
      // "123"] is stored at 1 and 2.
      helper.clear();

      for(i = 0; i < sequences.length; ++i) {
         helper.add(i + 1, sequences[i]);
      }

   }

   @Override
   public void setPasswordRestrictedSequences(String sequences) throws SDKException {
      String[] arrSequences = null;
      // A null string clears the list. An empty or blank string is rejected instead.
      if (sequences == null) {
         arrSequences = new String[0];
      } else {
         // Blank strings and lengths of 25550 or more are refused before any splitting takes place.
         if (sequences.trim().length() == 0 || sequences.length() >= 25550) {
            throw new SDKException.InvalidRestrictedSequenceLength();
         }

         // Trimming first prevents a leading empty token: " abc  123 " splits into ["abc", "123"].
         arrSequences = sequences.trim().split("\\s+");
      }

      // In the null case the empty array passes the length check and simply clears the stored
      // list.
      this.setPasswordRestrictedSequencesArray(arrSequences);
   }

   @Override
   public boolean isPasswordRestrictedSequenceEnforced() {
      return this.getPropBool(PropertyIDs.SI_ENFORCE_PASSWORD_RESTRICTED_SEQUENCES);
   }

   @Override
   public void setPasswordRestrictedSequenceEnforced(boolean enforce) {
      this.setProperty(PropertyIDs.SI_ENFORCE_PASSWORD_RESTRICTED_SEQUENCES, enforce);
   }

   @Override
   public int getMaxDaysToInvalidateInactivePwd() {
      return this.getPropInt(PropertyIDs.SI_MAX_DAYS_TO_INVALIDATE_INACTIVE_PASSWORD);
   }

   @Override
   public void setMaxDaysToInvalidateInactivePwd(int seconds) throws SDKException {
      // The accepted span is 2 to 365 days, which is 172800 to 31536000 seconds. The value must
      // also be strictly below the max password age: with a max age of 7776000 (90 days), 7776000
      // gives the range exception, while 600000 is stored.
      if (seconds >= this.getSecondsFromDays(2) && seconds <= this.getSecondsFromDays(365)) {
         if (seconds >= this.getMaxPasswordAge()) {
            // The range exception is thrown here, distinct from the out-of-span exception in the
            // else branch.
            throw new SDKException.InvalidRangeNumOfDaysToInvalidateInactivePwd();
         }

         this.setProperty(PropertyIDs.SI_MAX_DAYS_TO_INVALIDATE_INACTIVE_PASSWORD, seconds);
      } else {
         throw new SDKException.InvalidNumOfDaysToInvalidateInactivePwd();
      }
   }

   @Override
   public boolean isMaxDaysToInvalidateInactivePasswordEnforced() {
      return this.getPropBool(PropertyIDs.SI_ENFORCE_MAX_DAYS_TO_INVALIDATE_INACTIVE_PASSWORD);
   }

   @Override
   public void setMaxDaysToInvalidateInactivePasswordEnforced(boolean enforce) {
      this.setProperty(PropertyIDs.SI_ENFORCE_MAX_DAYS_TO_INVALIDATE_INACTIVE_PASSWORD, enforce);
   }

   @Override
   public int getMaxDaysToInvalidateInitialPwd() {
      return this.getPropInt(PropertyIDs.SI_MAX_DAYS_TO_INVALIDATE_INITIAL_PASSWORD);
   }

   @Override
   public void setMaxDaysToInvalidateInitialPwd(int seconds) throws SDKException {
      // The accepted span is 2 to 15 days (172800 to 1296000 seconds), and the value must be
      // strictly below both the stored inactive-password period and the max password age. Those
      // two must therefore be set first, or this check uses their old values.
      if (seconds >= this.getSecondsFromDays(2) && seconds <= this.getSecondsFromDays(15)) {
         if (seconds >= this.getMaxDaysToInvalidateInactivePwd() || seconds >= this.getMaxPasswordAge()) {
            throw new SDKException.InvalidRangeNumOfDaysToInvalidateInitialPwd();
         }

         this.setProperty(PropertyIDs.SI_MAX_DAYS_TO_INVALIDATE_INITIAL_PASSWORD, seconds);
      } else {
         throw new SDKException.InvalidNumOfDaysToInvalidateInitialPwd();
      }
   }

   @Override
   public boolean isMaxDaysToInvalidateInitialPasswordEnforced() {
      return this.getPropBool(PropertyIDs.SI_ENFORCE_MAX_DAYS_TO_INVALIDATE_INITIAL_PASSWORD);
   }

   @Override
   public void setMaxDaysToInvalidateInitialPasswordEnforced(boolean enforce) {
      this.setProperty(PropertyIDs.SI_ENFORCE_MAX_DAYS_TO_INVALIDATE_INITIAL_PASSWORD, enforce);
   }

   @Override
   public int getUnableToRepeatNPasswords() {
      return this.getPropInt(PropertyIDs.SI_UNABLE_TO_REPEAT_LAST_N_PASSWORDS);
   }

   @Override
   public void setUnableToRepeatNPasswords(int numPasswords) {
      this.setProperty(PropertyIDs.SI_UNABLE_TO_REPEAT_LAST_N_PASSWORDS, numPasswords);
   }

   @Override
   public boolean isUnableToRepeatNPasswordsEnforced() {
      return this.getPropBool(PropertyIDs.SI_ENFORCE_UNABLE_TO_REPEAT_LAST_N_PASSWORDS);
   }

   @Override
   public void setUnableToRepeatNPasswordsEnforced(boolean enforce) {
      this.setProperty(PropertyIDs.SI_ENFORCE_UNABLE_TO_REPEAT_LAST_N_PASSWORDS, enforce);
   }

   @Override
   public int getReenableAccountTime() {
      return this.getPropInt(PropertyIDs.SI_REENABLE_ACCOUNT_TIME);
   }

   @Override
   public void setReenableAccountTime(int seconds) {
      this.setProperty(PropertyIDs.SI_REENABLE_ACCOUNT_TIME, seconds);
   }

   @Override
   public boolean isReenableAccountTimeEnforced() {
      return this.getPropBool(PropertyIDs.SI_ENFORCE_REENABLE_ACCOUNT_TIME);
   }

   @Override
   public void setReenableAccountTimeEnforced(boolean enforce) {
      this.setProperty(PropertyIDs.SI_ENFORCE_REENABLE_ACCOUNT_TIME, enforce);
   }

   @Override
   public int getMinTimeBetweenPasswordChanges() {
      return this.getPropInt(PropertyIDs.SI_MIN_TIME_BETWEEN_PASSWORD_CHANGES);
   }

   @Override
   public void setMinTimeBetweenPasswordChanges(int seconds) {
      this.setProperty(PropertyIDs.SI_MIN_TIME_BETWEEN_PASSWORD_CHANGES, seconds);
   }

   @Override
   public boolean isAccountDisabledAfterNFailedLogins() {
      return this.getPropBool(PropertyIDs.SI_DISABLE_ACCOUNT_AFTER_N_FAILED_LOGINS);
   }

   @Override
   public void setAccountDisabledAfterNFailedLogins(boolean disable) {
      this.setProperty(PropertyIDs.SI_DISABLE_ACCOUNT_AFTER_N_FAILED_LOGINS, disable);
   }

   @Override
   public int getMaxNumberOfAttempts() {
      return this.getPropInt(PropertyIDs.SI_MAX_NUMBER_OF_ATTEMPTS);
   }

   @Override
   public void setMaxNumberOfAttempts(int attempts) {
      this.setProperty(PropertyIDs.SI_MAX_NUMBER_OF_ATTEMPTS, attempts);
   }

   @Override
   public int getResetLogonAttemptCount() {
      return this.getPropInt(PropertyIDs.SI_FAILED_LOGIN_COUNTER_RESET_TIME);
   }

   @Override
   public void setResetLogonAttemptCount(int seconds) {
      this.setProperty(PropertyIDs.SI_FAILED_LOGIN_COUNTER_RESET_TIME, seconds);
   }

   @Override
   public boolean isMixedCaseEnforced() {
      return this.getPropBool(PropertyIDs.SI_FORCE_MIXED_CASE);
   }

   @Override
   public void setMixedCaseEnforced(boolean enforce) {
      this.setProperty(PropertyIDs.SI_FORCE_MIXED_CASE, enforce);
   }

   @Override
   public boolean isNumericEnforced() {
      return this.getPropBool(PropertyIDs.SI_FORCE_NUMBER);
   }

   @Override
   public void setNumericEnforced(boolean enforce) {
      this.setProperty(PropertyIDs.SI_FORCE_NUMBER, enforce);
   }

   @Override
   public boolean isSpecialcharacterEnforced() {
      return this.getPropBool(PropertyIDs.SI_FORCE_SPECIAL_CASE);
   }

   @Override
   public void setSpecialcharacterEnforced(boolean enforce) {
      this.setProperty(PropertyIDs.SI_FORCE_SPECIAL_CASE, enforce);
   }

   @Override
   public boolean isTrustedAuthenticationEnabled() {
      // Unlike getPropBool, a missing property reads as false instead of throwing.
      IProperty prop = this.getProperty(PropertyIDs.SI_TRUSTED_AUTH_ENABLED);
      if (prop == null) {
         return false;
      } else {
         Object value = prop.getValue();
         if (value instanceof Boolean) {
            return (Boolean)value;
         } else {
            // A value that is present but not Boolean is still an error.
            throw new SDKRuntimeException.Unexpected();
         }
      }
   }

   @Override
   public void setTrustedAuthenticationEnabled(boolean value) {
      this.setProperty(PropertyIDs.SI_TRUSTED_AUTH_ENABLED, value);
   }

   @Override
   public void setSharedSecret(String value) throws SDKException {
      // Null or whitespace-only secrets are rejected with InvalidArg.
      if (value != null && value.trim().length() != 0) {
         // The value is added straight to the property bag together with the flag argument, rather
         // than through setProperty.
         this.properties().add(PropertyIDs.SI_SHARED_SECRET, value, 25165824);
      } else {
         throw new SDKException.InvalidArg("value");
      }
   }

   @Override
   public boolean isSharedSecretNotEmpty() throws SDKException {
      IProperty prop = this.getProperty(PropertyIDs.SI_SHARED_SECRET);
      // True only when the property exists and its value, unpacked through the shared handler, is
      // non-empty; a stored non-String value causes a ClassCastException at the cast.
      return prop != null && !"".equals(s_encrypter.unpack((String)prop.getValue()));
   }

   @Override
   public int getTrustedPrincipalValidTime() throws SDKException {
      // A missing property reads as 0 here instead of throwing PropertyNotFound.
      IProperty prop = this.getProperty(PropertyIDs.SI_TRUSTEDUSER_VALIDMS);
      if (prop == null) {
         return 0;
      } else {
         Object value = prop.getValue();
         if (value instanceof Integer) {
            return (Integer)value;
         } else {
            throw new SDKRuntimeException.Unexpected();
         }
      }
   }

   @Override
   public void setTrustedPrincipalValidTime(int time) {
      this.setProperty(PropertyIDs.SI_TRUSTEDUSER_VALIDMS, time);
   }

   @Override
   public int getMaxSharedSecretAge() {
      return this.getPropInt(PropertyIDs.SI_MAX_SHAREDSECRET_AGE);
   }

   @Override
   public void setMaxSharedSecretAge(int days) {
      this.setProperty(PropertyIDs.SI_MAX_SHAREDSECRET_AGE, days);
   }

   @Override
   public Date getLastSharedSecretChangeTime() {
      return this.getPropDate(PropertyIDs.SI_LAST_SHAREDSECRET_CHANGE_TIME);
   }

   @Override
   public void setOAuthEnabled(Boolean value) {
      this.setProperty(PropertyIDs.SI_OAUTH_ENABLED, value);
   }

   @Override
   public Boolean getOAuthEnabled() {
      // getPropBool returns a primitive that is autoboxed, so this never returns null; a missing
      // property throws instead.
      return this.getPropBool(PropertyIDs.SI_OAUTH_ENABLED);
   }

   @Override
   public void setSelectedOAuthReferenceCuid(String cuidvalue) {
      this.setProperty(PropertyIDs.SI_SELECTED_OAUTH_REFERENCE_CUID, cuidvalue);
   }

   @Override
   public String getSelectedOAuthReferenceCuid() {
      // Throws if the property is missing or not a String.
      return this.getPropString(PropertyIDs.SI_SELECTED_OAUTH_REFERENCE_CUID);
   }

   private int getSecondsFromDays(int days) {
      // Example: 2 days gives 2 * 86400 = 172800. The callers pass only 2, 15 and 365, which are
      // far below the point where the int product would overflow.
      return days * 60 * 60 * 24;
   }

   /**
    * Throws PropertyNotFound, built from the raw id, when the property is missing, and Unexpected
    * on a non-String value.
    */
   private String getPropString(Integer id) {
      IProperty prop = this.getProperty(id);
      if (prop == null) {
         throw new SDKRuntimeException.PropertyNotFound(id);
      } else {
         Object value = prop.getValue();
         if (value instanceof String) {
            return value.toString();
         } else {
            throw new SDKRuntimeException.Unexpected();
         }
      }
   }

   /**
    * Shared read pattern: look up the property, throw PropertyNotFound with the property's name if
    * it is absent, and throw Unexpected if the value has the wrong type. The Boolean and Date
    * variants below follow the same pattern.
    */
   private int getPropInt(Integer id) {
      IProperty prop = this.getProperty(id);
      if (prop == null) {
         throw new SDKRuntimeException.PropertyNotFound(PropertyIDs.idToName(id));
      } else {
         Object value = prop.getValue();
         if (value instanceof Integer) {
            return (Integer)value;
         } else {
            throw new SDKRuntimeException.Unexpected();
         }
      }
   }

   private boolean getPropBool(Integer id) {
      IProperty prop = this.getProperty(id);
      if (prop == null) {
         throw new SDKRuntimeException.PropertyNotFound(PropertyIDs.idToName(id));
      } else {
         Object value = prop.getValue();
         if (value instanceof Boolean) {
            return (Boolean)value;
         } else {
            throw new SDKRuntimeException.Unexpected();
         }
      }
   }

   private Date getPropDate(Integer id) {
      IProperty prop = this.getProperty(id);
      if (prop == null) {
         throw new SDKRuntimeException.PropertyNotFound(PropertyIDs.idToName(id));
      } else {
         Object value = prop.getValue();
         if (value instanceof Date) {
            return (Date)value;
         } else {
            throw new SDKRuntimeException.Unexpected();
         }
      }
   }

   private void setProperty(Integer id, int value) {
      // Boxing makes the call match an object-taking setProperty overload rather than this int
      // overload.
      this.setProperty(id, new Integer(value));
   }

   private void setProperty(Integer id, boolean value) {
      // Passes the canonical Boolean constants rather than boxing through a new object.
      this.setProperty(id, value ? Boolean.TRUE : Boolean.FALSE);
   }

   @Override
   public void initialize(ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, short type) throws SDKException {
      // The superclass is initialized first, so the property writes below act on a set-up object.
      super.initialize(session, collection, id, type);
      // Every initialized object is marked as a system object and placed under parent AUTHPLUGINS.
      // The shared s_encrypter is then installed as the property bag's string handler.
      this.setProperty(PropertyIDs.SI_SYSTEM_OBJECT, Boolean.TRUE);
      this.setProperty(PropertyIDs.SI_PARENTID, AUTHPLUGINS);
      ((SDKPropertyBag)this.properties()).setStringHandler(s_encrypter);
   }
}
