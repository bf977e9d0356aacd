/*
 * Stores and serves the settings of a SAML service provider as properties of the inherited
 * property bag. These settings are the connection target (host, port, instance number, tenant
 * database, connection type and secure flag), the identifiers and the service-provider URLs.
 * initialize marks the object as a system object and files it under a fixed parent id. When the
 * base class reports a change through handlePropertyChange, a change to host, port, instance
 * number or tenant database rebuilds the title. generateIdPBase64Certificate builds a self-signed
 * certificate and key through generateCertificate and stores both, and the certificate getters
 * read them back.
 */
package com.dranetor.sdk.plugin.desktop.samlserviceprovider.internal;

import com.torvevia.bcm.BCM;
import com.torvevia.bcm.exception.UnexpectedError;
import com.dranetor.celib.conversion.EncodeUtils;
import com.dranetor.celib.properties.Property;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.ObjectID_Ex;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObject;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.samlserviceprovider.ISAMLServiceProvider;
import com.dranetor.sdk.properties.IProperty;
import com.dranetor.sdk.properties.internal.PropertyIDs;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import sun.security.x509.AlgorithmId;
import sun.security.x509.CertificateAlgorithmId;
import sun.security.x509.CertificateSerialNumber;
import sun.security.x509.CertificateValidity;
import sun.security.x509.CertificateVersion;
import sun.security.x509.CertificateX509Key;
import sun.security.x509.X500Name;
import sun.security.x509.X509CertImpl;
import sun.security.x509.X509CertInfo;

class SAMLServiceProvider extends AbstractInfoObject implements ISAMLServiceProvider
{
    /**
     * Parent id that initialize gives every instance, so every service provider is filed under the
     * same folder.
     */
    private static final int SEC_ID_SAML_SERVICE_PROVIDER_FOLDER = 67;
    /**
     * Fallback that getSpID returns when SI_SP_ID is absent.
     */
    private static final String spid = "SpID";
    /**
     * getSpConnType compares stored values against name() of these constants, so renaming one
     * changes which stored strings match.
     */
    private enum ConnTypeValues {hana, jdbc, jdbcs, http, https};

    @Override
    public void initialize( ISecuritySession session, IInfoObjects collection, ObjectID_Ex id, short type )
                throws SDKException
    {
        super.initialize( session, collection, id, type );

        // Flags the object as a system object before the parent is set; both writes happen on
        // every initialize.
        setProperty( PropertyIDs.SI_SYSTEM_OBJECT, Boolean.TRUE );
        setParentID( SEC_ID_SAML_SERVICE_PROVIDER_FOLDER );
    }

    public String getIdPID()
    {
        String ret = null;

        // A missing property yields null here, unlike getSpID, which falls back to a default, and
        // the getters that throw PropertyNotFound.
        Property prop = (Property) getProperty( PropertyIDs.SI_IDENTIFY_PROVIDER_ID );
        if (prop != null)
        {
            ret = prop.getString();
        }

        return ret;
    }

    public void setIdPID( String newId )
    {
        setProperty( PropertyIDs.SI_IDENTIFY_PROVIDER_ID, newId );
    }

    public String getSpID()
        throws SDKException
    {
        // With no SI_SP_ID property this returns "SpID"; a present property returns its value cast
        // to String.
        return getPropertyValue( PropertyIDs.SI_SP_ID, SAMLServiceProvider.spid );
    }

    public void setSpID( String spId )
        throws SDKException
    {
        // null or blank ids are rejected with InvalidArg by setPropertyValue before anything is
        // stored.
        setPropertyValue( PropertyIDs.SI_SP_ID, spId );
    }

    /**
     * Builds "host:port:instance:tenant" with an empty piece for each missing property, e.g. host
     * "db1" and port 30015 with nothing else gives "db1:30015::".
     */
    private void updateTitle()
    {

        IProperty hostProp           = getProperty( PropertyIDs.SI_HOST );
        IProperty portProp           = getProperty( PropertyIDs.SI_PORT );
        IProperty instProp           = getProperty( PropertyIDs.SI_INSTANCE_NUMBER );
        IProperty tentProp           = getProperty( PropertyIDs.SI_TENANT_DATABASE );

        String title  = String.format("%s:%s:%s:%s",
                                      hostProp != null? hostProp.getValue() : "",
                                      portProp != null? portProp.getValue() : "",
                                      instProp != null? instProp.getValue() : "",
                                      tentProp != null? tentProp.getValue() : "");
        setTitle( title );
    }

    public String getSpConnType()
           throws SDKException
    {
        // Looked up by its string name rather than a PropertyIDs constant, as are SI_SECURE_CONN
        // reads and writes.
        IProperty connTypeProp = getProperty( "SI_CONN_TYPE" );
        // An absent connection type reads as "jdbc".
        if (connTypeProp == null)
            return ConnTypeValues.jdbc.name();

        String connTypePropValue = connTypeProp.getValue().toString();
        // Stored "hana" and "" are both reported as "jdbc"; other values such as "jdbcs" pass
        // through unchanged at the end.
        if ( ConnTypeValues.hana.name().equals( connTypePropValue ) ||
                "".equals( connTypePropValue ) // hana and empty both map to jdbc
             )
            return ConnTypeValues.jdbc.name();

        // https is reported as http with the secure connection flag set
        if (ConnTypeValues.https.name().equals( connTypePropValue ))
        {
            // This getter can write: a stored "https" sets SI_SECURE_CONN to true if it is not
            // already true, then reports "http", so callers always see http plus the secure flag.
            if (!getSecureConn())
                setProperty( "SI_SECURE_CONN", true );
            return ConnTypeValues.http.name();
        }

        return connTypePropValue;
    }

    public void setSpConnType( String connType )
        throws SDKException
    {
        setProperty( "SI_CONN_TYPE", connType );
    }

    public boolean getSecureConn()
           throws SDKException
    {
        IProperty secureConnProp = getProperty( "SI_SECURE_CONN" );
        if (secureConnProp == null)
            return false;

        // The cast expects a Boolean value, which is what setSecureConn and getSpConnType store.
        return (Boolean)( secureConnProp.getValue() );
    }

    public void setSecureConn( boolean secureConn )
        throws SDKException
    {
        setProperty( "SI_SECURE_CONN", secureConn );
    }

    public String getSpHost() throws SDKException
    {
        // Throws PropertyNotFound when no host has been set, rather than returning a default.
        return getPropertyValue( PropertyIDs.SI_HOST );
    }

    public void setSpHost( String host )
        throws SDKException
    {
        setPropertyValue( PropertyIDs.SI_HOST, host );
    }

    public int getSpPort()
        throws SDKException
    {
        IProperty prop   = getProperty( PropertyIDs.SI_PORT );
        // setSpPortEx can store null or an empty string. No port, a null value or any String value
        // here reads as port 0.
        Integer port = prop == null || prop.getValue() == null || prop.getValue() instanceof String? 0 : (Integer) prop.getValue();
        return port.intValue();
    }

    public void setSpPort( int port )
        throws SDKException
    {
        // Accepts 0 through 65535, so 0 is a valid stored port even though getSpPort also reports
        // missing ports as 0.
        if ( port < 0 || port > 65535 )
        {
            throw new SDKException.InvalidArg( port );
        }
        setProperty( PropertyIDs.SI_PORT, port );
    }

    public String getSpPortEx()
            throws SDKException
    {
        IProperty prop   = getProperty( PropertyIDs.SI_PORT );
        // No port and null and empty values are returned as text without triggering an exception.
        return String.valueOf( prop == null ? null : prop.getValue() );
    }

    public void setSpPortEx( String port )
            throws SDKException
    {
        // Null and empty values are stored as they are.
        if ( port == null || port.isEmpty() )
        {
            // Avoid triggering the InvalidArgException thrown by the
            // integer version of setSpPort.
            setProperty( PropertyIDs.SI_PORT, port );
        }
        else
        {
            try
            {
                // Non-empty text is parsed and then range-checked by setSpPort: "8080" is stored
                // as an Integer, "70000" fails the range check, and "abc" or " 80" fail to parse.
                setSpPort( Integer.valueOf( port ) );
            }
            catch ( NumberFormatException e )
            {
                // A non-integer value is an invalid argument.
                throw new SDKException.InvalidArg( port );
            }
        }
    }

    public String getSpInstanceNumber() throws SDKException
    {
        IProperty prop = getProperty( PropertyIDs.SI_INSTANCE_NUMBER );
        // A missing property reads as ""; a present one must hold a String value for the cast.
        String instanceNumber = prop == null ? "" : (String) prop.getValue();
        return instanceNumber;
    }

    public void setSpInstanceNumber( String instanceNumber ) throws SDKException
    {
        setProperty( PropertyIDs.SI_INSTANCE_NUMBER, instanceNumber );
    }

    public String getSpTenantDatabase() throws SDKException
    {
        IProperty prop = getProperty( PropertyIDs.SI_TENANT_DATABASE );
        String tenantDatabase = prop == null ? "" : (String) prop.getValue();
        return tenantDatabase;
    }

    public void setSpTenantDatabase( String tenantDatabase ) throws SDKException
    {
        setProperty( PropertyIDs.SI_TENANT_DATABASE, tenantDatabase );
    }

    @Override
    protected void handlePropertyChange( Property p )
    {
        // Sets a flag value on the object before the change is forwarded.
        setFlag( 524288 );
        // Passes the change on to the main bag item, then checks whether the title depends on it.
        m_rootBag.getItem( PropertyIDs.SI_MAINBAG ).propertyChange( p );

        // A null change, or a change to any other property, leaves the title as it is.
        if ( p != null
             && (PropertyIDs.SI_HOST.equals( p.getID() )
                 || PropertyIDs.SI_PORT.equals( p.getID() )
                 || PropertyIDs.SI_INSTANCE_NUMBER.equals( p.getID() )
                 || PropertyIDs.SI_TENANT_DATABASE.equals( p.getID() )) )
        {
            updateTitle();
        }
    }

    public String getSpAcsUrl()
        throws SDKException
    {
        // Unlike getSpHost, a missing ACS URL reads as "" instead of throwing.
        return getPropertyValue( PropertyIDs.SI_SP_ACS_URL, "" );
    }

    public void setSpAcsUrl( String acsUrl )
        throws SDKException
    {
        setPropertyValue( PropertyIDs.SI_SP_ACS_URL, acsUrl );
    }

    public String getSpSloUrl()
        throws SDKException
    {
        return getPropertyValue( PropertyIDs.SI_SP_SLO_URL, "" );
    }

    public void setSpSloUrl( String sloUrl )
        throws SDKException
    {
        setPropertyValue( PropertyIDs.SI_SP_SLO_URL, sloUrl );
    }

    public boolean hasIdPCertificate()
    {
        // Counts as present when the bag returns a non-null string for the certificate id,
        // including an empty string.
        return properties().getString( PropertyIDs.SI_IDP_CERTIFICATE ) != null;
    }

    public String getIdPBase64Certificate()
           throws SDKException
    {
        return getPropertyValue( PropertyIDs.SI_IDP_CERTIFICATE );
    }

    /**
     * Wraps the stored single-line Base64 in PEM header and footer lines, breaking it into
     * 64-character lines; a missing certificate throws PropertyNotFound from
     * getIdPBase64Certificate.
     */
    public String getFormattedIdPBase64Certificate()
           throws SDKException
    {
        String          fcertificate  = null;
        String          certificate   = null;
        final String    header        = "-----BEGIN CERTIFICATE-----\n";
        final String    footer        = "-----END CERTIFICATE-----\n";

        // assume property value is already Base64 encoded binary certificate
        fcertificate  = header;
        certificate = getIdPBase64Certificate();
        String line;
        final int lineWidth = 64;
        // For example, a 130-character value yields lines of 64, 64 and 2 characters; an empty
        // value yields only header and footer.
        while ( certificate.length() > 0 )
        {
            if ( certificate.length() > lineWidth )
            {
                line = certificate.substring( 0,                   lineWidth );
                certificate     = certificate.substring( lineWidth             );
            }
            else
            {
                line = certificate;
                certificate     = "";
            }
            fcertificate     +=  line;
            fcertificate     += "\n";
        }
        fcertificate        += footer;
        return fcertificate;
    }

    public String generateIdPBase64Certificate()
           throws SDKException
    {
        StringBuffer cert = new StringBuffer();
        StringBuffer privateKey = new StringBuffer();
        // Both buffers start empty and are filled by generateCertificate, which throws
        // CertificateGenerationError on any Exception before anything is stored.
        generateCertificate( cert, privateKey );

        // The certificate is a plain property, while the private key is added with an extra flag
        // argument that the certificate is not given.
        setProperty( PropertyIDs.SI_IDP_CERTIFICATE, cert.toString() );
        addProperty( (Integer) PropertyIDs.SI_CRED_KEY, privateKey.toString(),
                     25165824 );

        return cert.toString();
    }

    /**
     * A present property must hold a String value; only an absent one falls back to the default.
     */
    private String getPropertyValue( Integer propId, String defaultValue )
        throws SDKException
    {
        IProperty prop = getProperty( propId );
        if ( prop != null )
        {
            return (String) prop.getValue();
        }
        return defaultValue;
    }

    private String getPropertyValue( Integer propId )
        throws SDKException
    {
        IProperty prop = getProperty( propId );
        if ( prop != null )
        {
            return (String) prop.getValue();
        }
        throw new SDKException.PropertyNotFound( propId );
    }

    private void setPropertyValue( Integer propId, String value )
        throws SDKException
    {
        // Blank input such as "   " counts as empty and is rejected like null.
        if ( value == null || value.trim().length() == 0 )
        {
            throw new SDKException.InvalidArg( value );
        }
        setProperty( propId, value );
    }

    public String getSiteUrl() throws SDKException
    {
        return getPropertyValue( PropertyIDs.SI_SITE_URL, "" );
    }

    public void setSiteUrl( String siteUrl ) throws SDKException
    {
        setPropertyValue( PropertyIDs.SI_SITE_URL, siteUrl );
    }

    /**
     * Generates a self-signed X.509 certificate with a new RSA key pair.
     * The DER encoded certificate and the private key are appended Base64
     * encoded, with no newlines or header/footer, so as to conform to the
     * ISAMLServiceProvider definition of "Base64 encoded binary certificate".
     */
    private void generateCertificate( StringBuffer base64Cert, StringBuffer base64PrivateKey )
        throws SDKException
    {
        try
        {
            KeyPairGenerator keyGen;
            KeyPair keyPair = null;
            final int modulusBits = 2048;
            // Key generation draws from this generator, while the serial number uses a separate
            // new SecureRandom.
            SecureRandom random = BCM.getRandom();

            PrivateKey privatekey = null;
            PublicKey publickey = null;

            try
            {
                // Requests RSA from a named provider; any failure to obtain the generator is
                // rethrown as UnexpectedError.
                keyGen = KeyPairGenerator.getInstance ("RSA", "SAPJCE");
            }
            catch(Exception x)
            {
                throw new UnexpectedError(x);
            }

            try
            {
                // 2048-bit modulus, seeded with the random source above.
                keyGen.initialize (modulusBits, random);

                keyPair = keyGen.generateKeyPair ();
                privatekey = keyPair.getPrivate ();
                publickey = keyPair.getPublic ();
            }
            catch(NoClassDefFoundError x)
            {
                x.printStackTrace();
            }
            catch(Exception x)
            {
                throw new RuntimeException(x);
            }

            // The common name is the IdP id; a null id is appended as the text "null".
            String commonName = getIdPID();
            final StringBuilder nameData = new StringBuilder("C=CA,ST=BC,O=SAP,OU=BOE,CN=");
                          nameData.append(commonName);

            Calendar cal = new GregorianCalendar();

            Date notBefore = cal.getTime();
            // Validity runs from now for 3650 days, about ten years.
            cal.add(Calendar.DAY_OF_YEAR, +3650);
            Date notAfter = cal.getTime();

            CertificateValidity interval = new CertificateValidity(notBefore, notAfter);

            // 64 random bits give a non-negative serial below 2^64.
            BigInteger serialNum = new BigInteger(64, new SecureRandom());

            X500Name x500name = new X500Name(nameData.toString());

            X509CertInfo certInfo = new X509CertInfo();
            certInfo.set (X509CertInfo.VALIDITY, interval);
            certInfo.set (X509CertInfo.SERIAL_NUMBER, new CertificateSerialNumber(serialNum));
            certInfo.set (X509CertInfo.SUBJECT, x500name);
            // Issuer equals subject and the certificate is signed with its own key, which makes it
            // self-signed.
            certInfo.set (X509CertInfo.ISSUER, x500name);
            certInfo.set (X509CertInfo.KEY, new CertificateX509Key(keyPair.getPublic()));
            certInfo.set (X509CertInfo.VERSION, new CertificateVersion(CertificateVersion.V3));

            AlgorithmId algo = AlgorithmId.get ("SHA256WithRSA");

            certInfo.set (X509CertInfo.ALGORITHM_ID, new CertificateAlgorithmId(algo));

            X509CertImpl cert = new X509CertImpl(certInfo);
            cert.sign(privatekey, "SHA256withRSA");

            // Sign again with the algorithm id taken from the first signature
            algo = (AlgorithmId) cert.get("x509.algorithm");
            // The algorithm id recorded by the first signing is written back into the info, and a
            // fresh certificate is signed, so the signed content names the same algorithm as the
            // signature.
            certInfo.set("algorithmID.algorithm", algo);
            cert= new X509CertImpl(certInfo);
            cert.sign(privatekey, "SHA256withRSA");

            // DER encoding of the finished certificate, which is what gets Base64 encoded.
            byte[] certificateData = cert.getEncoded();
            // Base64 encoded, no newlines
            String pemCert = EncodeUtils.base64Encode( certificateData );
            base64Cert.append( pemCert );

            // The private key's standard encoded form, Base64 encoded without line breaks like the
            // certificate.
            String pemKey = EncodeUtils.base64Encode(privatekey.getEncoded());
            base64PrivateKey.append(pemKey);
        }
        catch ( Exception ex )
        {
            // Every Exception from the steps above, including unexpected ones, reaches callers as
            // CertificateGenerationError.
            throw new SDKException.CertificateGenerationError(ex);
        }
    }

}
