/*
 * Sets up SSL for an ORB through FSSL: a provider class named by a system property is
 * instantiated, handed to FSSL.init to get a Manager, and then used to create a context from the
 * RSA cipher list, the PSE certificate name and the certificate directory. Before the context is
 * created, the JVM-wide property ooc.fssl.fips.mode is written from the parameters. The nested
 * SSLParameters class reads certificates, a private key and a passphrase from files under the
 * certificate directory, loading each on first request and keeping it in a field for later calls.
 */
package com.dranetor.enterprise.ocaframework;

import com.torvevia.foundation.logging.ILogger;
import com.torvevia.foundation.logging.LoggerManager;
import com.dranetor.celib.classloader.ClassLoaderHelper;
import com.dranetor.thirdparty.com.ooc.FSSL.Certificate;
import com.dranetor.thirdparty.com.ooc.FSSL.FSSL;
import com.dranetor.thirdparty.com.ooc.FSSL.FSSLImpl;
import com.dranetor.thirdparty.com.ooc.FSSL.Manager;
import com.dranetor.thirdparty.org.omg.CORBA.BAD_PARAM;
import com.dranetor.thirdparty.org.omg.CORBA.ORB;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.StringTokenizer;

/**
 * Implementation of OCA Framework SSL initialization and loading of SSL
 * certificates and private key using the FSSL supporting classes.
 */
class SSLConfig
{

    private static final ILogger LOG = LoggerManager.getLogger("com.dranetor.enterprise.ocaframework.SSLConfig");

    /**
     * System property whose value, when set, replaces the default provider class name used in
     * initializeSSL.
     */
    public static final String FSSL_PROVIDER = "businessobjects.enterprise.FSSLProvider";


    /**
     * Steps run in a fixed order: load the provider, initialize the manager, set the FIPS
     * property, create the context, make it current, then optionally build the POA manager; any
     * failure in loading the provider is logged and rethrown unchanged.
     */
    public void initializeSSL(ORB orb, OCIParameters ociParams, String[] args) throws Exception
    {
        LOG.assertNotNull(orb,"m_orb is null.");

        if (LOG.isDebugEnabled())
        {
            LOG.debug("Initializing FSSL");
        }

        FSSLImpl fssl = null;
        String provider = System.getProperty(FSSL_PROVIDER, "com.dranetor.thirdparty.com.ooc.FSSL.sapjce.FSSLImpl");

        try
        {
            // The class is built through its no-argument constructor; a class that is not an
            // FSSLImpl fails the cast with ClassCastException, which the catch below also logs and
            // rethrows.
            Class clazz = ClassLoaderHelper.loadClass(provider);
            fssl = (FSSLImpl) clazz.newInstance();
        }
        catch(Exception e)
        {
            LOG.warn("Can't load security provider:" + provider, e);
            throw e;
        }

        Manager fsslManager  = FSSL.init(orb, args, fssl, ociParams.getSystemProperties());

        // create the fssl parameter block
        SSLParameters sslParams = new SSLParameters(ociParams);

        // FIPS is on when the parameters request it; otherwise it is off
        // only if the support.oldclient property exists.
        boolean bFIPSExist = sslParams.getFIPSExist();
 
        // The FIPS value is stored with System.setProperty, so it stays set for the rest of the
        // JVM, not just for this context.
        if (bFIPSExist)
        {
            System.setProperty("ooc.fssl.fips.mode", "true");
        }
        else
        {
            String strLagacy = System.getProperty("support.oldclient");

            if(strLagacy != null)
            {
                //support.oldclient exists, turn FIPS to off
                System.setProperty("ooc.fssl.fips.mode", "false");
            }
            else
            {
                //FIPS isn't set, set to FIPS on by default
                System.setProperty("ooc.fssl.fips.mode", "true");
            }
        }

        // The returned id names the new context; the same id must be passed to set_context and to
        // create_poa_manager.
        int id = fsslManager.create_context(FSSL.get_RSA_ciphers(), ociParams.getPSECertificate(), ociParams.getCertDir());
        
        // make the created context the current one
        fsslManager.set_context(id);
 
        // create a POA manager for SSL servers.
        if (ociParams.isSSLServer())
        {
            // Only run when the parameters mark this process as an SSL server; whether it also
            // serves IIOP is passed through.
            FSSL.create_poa_manager("RootPOAManager", orb, fsslManager, id, ociParams.isIIOPServer(), ociParams.getSystemProperties());
        }
    }


    /**
     * Inner, non-static class, so each instance belongs to an SSLConfig; a null cache field means
     * that value has not been loaded yet.
     */
    class SSLParameters
    {

        private OCIParameters m_parameters;
        private String m_certPath;

        private Certificate m_pseCertificate;
        private Certificate[] m_certChain;
        private Certificate[] m_rootCerts;
        private byte[] m_serverPrivateKey;
        private byte[] m_passphrase;

        /**
         * The initial true is overwritten by the constructor from the parameters.
         */
        private boolean m_bFIPSExist;


        public SSLParameters(OCIParameters parameters)
        {
            m_pseCertificate = null;
            m_certChain = null;
            m_rootCerts = null;
            m_serverPrivateKey = null;
            m_passphrase = null;
            m_bFIPSExist = true;

            m_parameters = parameters;
            m_certPath = parameters.getCertDir();

            m_bFIPSExist = parameters.getFIPSExist();
        }

        boolean getFIPSExist()
        {
            return m_bFIPSExist;
        }

        /**
         * Returns the field when already set; otherwise fills it from getPSE using the configured
         * PSE name.
         */
        Certificate getPSECertificate(Manager fsslManager) throws OCAFrameworkException
        {
            if (m_pseCertificate == null)
            {
                m_pseCertificate = getPSE (fsslManager, m_parameters.getPSECertificate());
            }
 
            return m_pseCertificate;
        }

        /**
         * The chain comes from the semicolon-separated file list returned by getMyCertificate and
         * is cached after the first successful load.
         */
        Certificate[] getCertificateChain(Manager fsslManager) throws OCAFrameworkException
        {
            if (m_certChain == null)
            {
                m_certChain = getCertificates(fsslManager, m_parameters.getMyCertificate());
            }
            return m_certChain;
        }

        // Loads a PSE keystore when a PSE file is given; no certificate is
        // extracted, so this always returns null.
        Certificate getPSE(Manager fsslManager, String pseFile)
        {
            // Uses a PSE keystore from the SAPJCE provider with a null password; every exception
            // is printed to standard error rather than thrown, so callers see no failure.
            Certificate pseCert = null;
            KeyStore ks;
            char[] password = null;
            InputStream is;

            ks = null;

            if (pseFile != null)
            {

                try {
                    ks = KeyStore.getInstance("PSE", "SAPJCE");   //Get a Keystore instance for PSE based file
                }
                catch (KeyStoreException e) {
                    e.printStackTrace();
                }

                catch (NoSuchProviderException e) {
                    e.printStackTrace();
                }
                // no PSE keystore type: there is nothing to load
                if (ks == null)
                    return pseCert;

                try {
                    is = new FileInputStream(m_certPath + pseFile);

                    ks.load(is, password);   //Load the PSE keystore
                }
                catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }

                catch (CertificateException e) {
                    e.printStackTrace();
                }

                catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return pseCert; 
        }

        /**
         * Trusted roots come from the getTrustedCertificate list, loaded once and then cached.
         */
        Certificate[] getTrustedCertificates(Manager fsslManager)
          throws OCAFrameworkException
        {
            if (m_rootCerts == null)
            {
                m_rootCerts = getCertificates(fsslManager, m_parameters.getTrustedCertificate());
            }
            return m_rootCerts;
        }

        /**
         * StringTokenizer skips empty pieces, so "a.der;;b.der" gives two tokens and a two-element
         * array; a list with no tokens raises SSLMissingArgument, and a null path fails inside the
         * StringTokenizer constructor.
         */
        private Certificate[] getCertificates(Manager fsslManager, String certificatesPath)
          throws OCAFrameworkException
        {
            StringTokenizer tokenizer = new StringTokenizer(certificatesPath, ";");

            int chainLen = tokenizer.countTokens();
            if (chainLen > 0)
            {

                int i = 0;

                Certificate[] certs = new Certificate[chainLen];
                while (tokenizer.hasMoreElements())
                {
                    String filename = m_certPath + tokenizer.nextToken();

                    try
                    {

                        // The index advances only after a file loads; the first unreadable file
                        // stops the loop with SSLFileOpenError carrying its full path.
                        certs[i++] = fsslManager.create_certificate(FSSL.load_file(filename));

                    }
                    catch ( BAD_PARAM bad_param)
                    {
                        throw new OCAFrameworkException.SSLFileOpenError(filename, bad_param);
                    }
                }

                return certs;
            }
            else
            {
                // no certificate file given
                throw new OCAFrameworkException.SSLMissingArgument(certificatesPath);
            }
        }

        /**
         * Loads the raw bytes of the key file under the certificate directory once; a missing key
         * name raises SSLMissingArgument with a null argument.
         */
        byte[] getServerPrivateKey() throws OCAFrameworkException
        {
            if (m_serverPrivateKey == null)
            {
                String key = m_parameters.getMyKey();
                if (key == null)
                {
                    throw new OCAFrameworkException.SSLMissingArgument(key);
                }

                String filename = m_certPath + key;
                try
                {
                    m_serverPrivateKey = FSSL.load_file(filename);
                }
                catch ( BAD_PARAM bad_param)
                {
                    throw new OCAFrameworkException.SSLFileOpenError(filename, bad_param);
                }
            }

            return m_serverPrivateKey;
        }

        /**
         * Same lazy pattern as the private key, but the file is read with load_file_trim instead
         * of load_file.
         */
        byte[] getPassPhrase() throws OCAFrameworkException
        {
            if (m_passphrase == null)
            {
                String filename = m_parameters.getMyKeyPassphrase();
                if (filename == null)
                {
                    throw new OCAFrameworkException.SSLMissingArgument(filename);
                }

                filename = m_certPath + filename;
                try
                {
                    m_passphrase = FSSL.load_file_trim(filename);
                }
                catch ( BAD_PARAM bad_param)
                {
                    throw new OCAFrameworkException.SSLFileOpenError(filename, bad_param);
                }
            }

            return m_passphrase;
        }

    }

}
