/*
 * Keeps a set of user aliases stored in a property bag and hands each alias the shared security
 * session. Both add overloads forward to addExisting. addExisting and addNew each build a
 * UserAlias, initialize it and try to insert it. When the insert is refused, they return the alias
 * already stored under the given name instead. Entries read from the bag are wrapped by
 * createCollectionObject.
 */
package com.dranetor.sdk.plugin.desktop.user.internal;

import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.user.IUserAlias;
import com.dranetor.sdk.plugin.desktop.user.IUserAliases;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKSet;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class UserAliases extends AbstractSDKSet<IUserAlias> implements IUserAliases
{
    /**
     * Passed to every alias this set builds, whether newly added or wrapped from a bag entry.
     */
    protected ISecuritySession m_session;

    UserAliases( com.dranetor.celib.properties.PropertyBag bag, ISecuritySession session )
    {
        // Hands the bag to the base set together with the SI_TOTAL and KEY_ID property IDs.
        super( bag, PropertyIDs.SI_TOTAL, UserAlias.KEY_ID, false );
        m_session = session;
    }

    @Override
    public IUserAlias add (String aliasName, String aliasId, boolean disabled) 
    {
        // Has no logic of its own, so it behaves exactly like addExisting with the same arguments.
        return addExisting( aliasName, aliasId, disabled );
    }

    @Override
    public IUserAlias add (String aliasName, String aliasId, boolean disabled, String emailAddress) 
    {
        return addExisting( aliasName, aliasId, disabled, emailAddress );
    }

    @Override
    public IUserAlias addExisting (String aliasName, String aliasId, boolean disabled) 
    {
        // Built with only the session; initialize fills in its values before the insert is tried.
        UserAlias alias = new UserAlias( m_session );

        alias.initialize( aliasName, aliasId, disabled );

        if ( addNewObjectToCollection( alias ) )
        {
            return alias;
        }
        else
        {
            // An alias with the same ID or name was added
            // Return the existing one instead.
            return (UserAlias) get( aliasName );
        }
    }

    @Override
    public IUserAlias addNew (String aliasName, boolean disabled) 
    {
        UserAlias alias = new UserAlias( m_session );

        // Unlike addExisting, no alias ID is passed here.
        alias.initialize( aliasName, disabled );

        if ( addNewObjectToCollection( alias ) )
        {
            return alias;
        }
        else
        {
            // An alias with the same ID or name was added
            // Return the existing one instead.
            return (UserAlias) get( aliasName );
        }
    }

    @Override
    protected IUserAlias createCollectionObject( int i )
    {
        // Casts the i-th bag entry to IProperties so the alias reads its values from that stored
        // entry.
        return new UserAlias( (IProperties) m_bag.get( i ), m_session );
    }

    @Override
    public IUserAlias addExisting (String aliasName, String aliasId, boolean disabled, 
            String emailAddress) 
    {
        UserAlias alias = new UserAlias( m_session );

        // Same steps as the three-argument addExisting, with the email address also set during
        // initialize.
        alias.initialize( aliasName, aliasId, disabled, emailAddress );

        if ( addNewObjectToCollection( alias ) )
        {
            return alias;
        }
        else
        {
            // An alias with the same ID or name was added
            // Return the existing one instead.
            return (UserAlias) get( aliasName );
        }
    }

    @Override
    public IUserAlias addNew (String aliasName, boolean disabled, 
            String emailAddress) 
    {
        UserAlias alias = new UserAlias( m_session );

        // Same steps as the two-argument addNew, with the email address added.
        alias.initialize( aliasName, disabled, emailAddress );

        if ( addNewObjectToCollection( alias ) )
        {
            return alias;
        }
        else
        {
            // An alias with the same ID or name was added
            // Return the existing one instead.
            return (UserAlias) get( aliasName );
        }
    }

}
