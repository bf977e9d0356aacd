/*
 * Declares the settings of an SMTP destination schedule: server connection (domain, server, port,
 * SSL, StartTLS, protocol level, certificate location), authentication (type, user name, password,
 * OAuth reference), addresses and recipients, subject and message, attachments, delimiter,
 * MIME-header skipping and custom headers. Most values come as getter and setter pairs. Only the
 * getters may throw SDKException. The password can be set and tested but never read back. The
 * address lists and recipient sets have getters and is...Set checks but no setters. The two nested
 * constant interfaces give the int codes for the authentication-type and SSL-protocol properties.
 */
package com.dranetor.sdk.plugin.destination.smtp;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.plugin.destination.common.IDestinationOutputByDocs;
import com.dranetor.sdk.plugin.destination.common.IDestinationScheduleOptions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * <p>Interface that allows you to access SMTP-specific options.
 * <p>To obtain an instance of this interface, use the
 * {@link ISMTP#getScheduleOptions} method.</p>
 *
 * @see ISMTP
 */
public interface ISMTPOptions extends IDestinationScheduleOptions
{
    String getDomainName() throws SDKException;
    void setDomainName( String domainName );

    String getServerName() throws SDKException;
    void setServerName( String serverName );

    int getPort() throws SDKException;
    void setPort( int port );

    /**
     * Expressed as an int code; CeSMTPAuthentication below names the codes 0 to 3.
     */
    int getSMTPAuthenticationType() throws SDKException;
    void setSMTPAuthenticationType( int newAuthenticationType ) ;

    String getSMTPUserName() throws SDKException;
    void setSMTPUserName( String userName );

    /**
     * Sets the SMTP password to use for authentication. The SDK will encrypt
     * the password internally.
     * @param password The user's password specified.
     */
    void setSMTPPassword( String password );
    
    /**
     * No getter is declared for the password, so these checks and isSMTPPasswordNotEmpty below are
     * the only way to inspect it.
     */
    boolean isSMTPPasswordSet() throws SDKException;

    boolean isSslEnabled() throws SDKException;
    
    /**
     * Enable SSL support.
     * @param enableSsl : User can enable SSL support by passing true for this parameter.
     */
    void setEnableSsl( boolean enableSsl );
    
    boolean isSMTPPasswordNotEmpty() throws SDKException;
    
    String getSenderAddress() throws SDKException;
    void setSenderAddress( String senderAddress );

    /**
     * The raw List leaves the element type unstated; the is...Set companions do not declare
     * SDKException, unlike these getters.
     */
    List getToAddresses() throws SDKException;
    boolean isToAddressesSet();

    List getCCAddresses() throws SDKException;
    boolean isCCAddressesSet();

    List getBCCAddresses() throws SDKException;
    boolean isBCCAddressesSet();
    
    List getReplyToAddresses() throws SDKException;
    boolean isReplyToAddressesSet();

    /**
     * Recipients are sets of Integer values, kept apart from the address lists above.
     */
    Set<Integer> getToRecipients() throws SDKException;
    boolean isToRecipientsSet();

    Set<Integer>  getCCRecipients() throws SDKException;
    boolean isCCRecipientsSet();

    Set<Integer>  getBCCRecipients() throws SDKException;
    boolean isBCCRecipientsSet();

    String getSubject() throws SDKException;
    void setSubject( String subject );

    String getMessage() throws SDKException;
    void setMessage( String message );

    String getMessageFormat() throws SDKException;
    void setMessageFormat( String messageFormat );

    /**
     * Attachments are offered in two forms, IAttachments and a per-document
     * IDestinationOutputByDocs; setAttachmentsEnabled turns inclusion on or off.
     */
    IAttachments getAttachments() throws SDKException;
    IDestinationOutputByDocs getAttachmentsByDocs() throws SDKException;
    boolean isAttachmentsEnabled() throws SDKException;
    void setAttachmentsEnabled( boolean includeAttachmentsAndDocuments );

    String getDelimiter() throws SDKException;
    void setDelimiter( String delimiter );

    boolean getSkipMimeHeaders();
    void setSkipMimeHeaders( boolean skipMimeHeaders );
    
    String getSmtpCertificateLocation() throws SDKException;
    void setSmtpCertificateLocation( String smtpCertificateLocation );
    
    boolean getSmtpUseStartTLS();
    void setSmtpUseStartTLS( boolean smtpUseStartTLS );
    
    /**
     * An int code; CeSMTPSSLProtocol names the codes 1 to 4, and 0 has no name there.
     */
    int getSmtpSSLProtocol();
    void setSmtpSSLProtocol( int smtpSSLProtocol );
    
    boolean isCustomHeaderEnabled() throws SDKException;
    void setEnableCustomHeader( boolean enableCustomHeader );
    
    /**
     * LinkedHashMap keeps the header names in the order they were inserted.
     */
    LinkedHashMap<String, String> getCustomHeaders();
    void setCustomHeaders( LinkedHashMap<String, String> customHeaders );
    
    String getOAuthRefID() throws SDKException;
    void setOAuthRefID( String oAuthRefID );
    
    /**
     * Codes for getSMTPAuthenticationType and setSMTPAuthenticationType; NONE is 0.
     */
    interface CeSMTPAuthentication
    {
        int NONE = 0;
        int PLAIN = 1;
        int LOGIN = 2;
        int XOAUTH2 = 3;
    }
    
    /**
     * Codes for getSmtpSSLProtocol and setSmtpSSLProtocol; numbering starts at 1 for TLS1_0.
     */
    interface CeSMTPSSLProtocol
    {
        int TLS1_0 = 1;
        int TLS1_1 = 2;
        int TLS1_2 = 3;
        int TLS1_3 = 4;
    }

}
