/*
 * Holds the collection of user group aliases kept in a property bag. It wraps each stored entry as
 * a UserGroupAlias bound to the shared security session, and it creates new aliases with or
 * without an id and an e-mail address. Each public add method either runs its static body directly
 * or, when the LoggingContextAspect counter is not valid, goes through a matching advice method
 * that opens a trace scope around that body. Every body raises the counter on entry and lowers it
 * in a finally block. As a result, calls made from inside a body, such as add delegating to
 * addNew, take the direct path and open no second scope. The static join point parts that name
 * each method in the trace are built once, when the class loads.
 */
package com.dranetor.sdk.plugin.desktop.usergroup.internal;

import com.torvevia.sdk.aspect.LoggingContextAspect;
import com.torvevia.sdk.utils.internal.TraceHelper;
import com.dranetor.celib.holder.BooleanHolder;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAlias;
import com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAliases;
import com.dranetor.sdk.properties.IProperties;
import com.dranetor.sdk.properties.internal.AbstractSDKSet;
import com.dranetor.sdk.properties.internal.PropertyIDs;
import com.sap.tracelog.Scope;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

class UserGroupAliases extends AbstractSDKSet<IUserGroupAlias> implements IUserGroupAliases {

   /**
    * Session handed to every alias this set creates or wraps, both in createCollectionObject and
    * in each add body; it is set once in the constructor.
    */
   protected ISecuritySession m_session;
   static {
      initJoinPoints();
   }
   
   /**
    * Passes the bag to the base set together with PropertyIDs.SI_TOTAL and UserGroupAlias.KEY_ID;
    * the session is stored as given, without any check.
    */
   UserGroupAliases(PropertyBag properties, ISecuritySession session) {
      super(properties, PropertyIDs.SI_TOTAL, UserGroupAlias.KEY_ID, false);
      m_session = session;
   }
   
   /**
    * Creates a new alias from a name and a disabled flag. Outside a traced flow it goes through
    * addNewAdvice with joinPoint0, so the scope is named UserGroupAliases and addNew; inside one
    * it calls addNewBody directly. Returns null if the collection does not accept the alias.
    */
   @Override
   public IUserGroupAlias addNew(String name, boolean disable) {
      // A false result means no body that raised this counter is running around this call, so this
      // call is the one to trace.
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (IUserGroupAlias) addNewAdvice(this, name, disable, LoggingContextAspect.aspectOf(), null, joinPoint0);
      }
      return addNewBody(this, name, disable);
   }
   
   /**
    * Same as the two-argument addNew, but it also sets the e-mail address, and it is traced under
    * joinPoint1.
    */
   @Override
   public IUserGroupAlias addNew(String name, boolean disable, String emailAddress) {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (IUserGroupAlias) addNewWithEmailAdvice(this, name, disable, emailAddress, LoggingContextAspect.aspectOf(), null, joinPoint1);
      }
      return addNewWithEmailBody(this, name, disable, emailAddress);
   }

   /**
    * Adds an alias initialized with a caller-given id. This form is traced under joinPoint2; the
    * four-argument form below also sets the e-mail address and uses joinPoint3.
    */
   @Override
   public IUserGroupAlias addExisting(String name, String id, boolean disable) {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (IUserGroupAlias) addExistingAdvice(this, name, id, disable, LoggingContextAspect.aspectOf(), null, joinPoint2);
      }
      return addExistingBody(this, name, id, disable);
   }
   
   @Override
   public IUserGroupAlias addExisting(String name, String id, boolean disable, String emailAddress) {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (IUserGroupAlias) addExistingWithEmailAdvice(this, name, id, disable, emailAddress, LoggingContextAspect.aspectOf(), null, joinPoint3);
      }
      return addExistingWithEmailBody(this, name, id, disable, emailAddress);
   }

   /**
    * Shortcut for addNew. When called from outside, the scope is named add. The inner addNew call
    * then finds the counter already raised by addBody and skips its own scope, so one call yields
    * one trace scope.
    */
   @Override
   public IUserGroupAlias add(String name, boolean disable) {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (IUserGroupAlias) addAdvice(this, name, disable, LoggingContextAspect.aspectOf(), null, joinPoint4);
      }
      return addBody(this, name, disable);
   }

   @Override
   public IUserGroupAlias add(String name, boolean disable, String emailAddress) {
      if (!LoggingContextAspect.ajc$cflowCounter$0.isValid()) {
         return (IUserGroupAlias) addWithEmailAdvice(this, name, disable, emailAddress, LoggingContextAspect.aspectOf(), null, joinPoint5);
      }
      return addWithEmailBody(this, name, disable, emailAddress);
   }

   /**
    * Wraps entry i of the base bag as an alias that shares this set's session. The cast requires
    * each bag entry to be an IProperties, or a ClassCastException is thrown, and no range check on
    * i is done here.
    */
   @Override
   protected IUserGroupAlias createCollectionObject(int i) {
      return new UserGroupAlias((IProperties)m_bag.get(i), m_session);
   }
   
   /**
    * Does the real work for addNew: it builds the alias with the shared session, initializes it,
    * and returns it only when addNewObjectToCollection returns true; otherwise the caller gets
    * null and the alias is dropped. The counter is raised before any work and lowered in finally,
    * so an exception from initialize or from the add still leaves the counter balanced.
    */
   private static final IUserGroupAlias addNewBody(UserGroupAliases thizz, String name, boolean disabled) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         IUserGroupAlias userGroupAlias = null;
         
         UserGroupAlias newAlias = new UserGroupAlias(thizz.m_session);
         newAlias.initialize(name, disabled);
         
         if(thizz.addNewObjectToCollection(newAlias)){
            userGroupAlias = newAlias;
         }
         
         return userGroupAlias;
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }
  
   /**
    * Same flow as addNewBody, except that initialize also receives the e-mail address.
    */
   private static final IUserGroupAlias addNewWithEmailBody(UserGroupAliases thizz, String name, boolean disabled, String emailAddress) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         IUserGroupAlias userGroupAlias = null;
         
         UserGroupAlias newAlias = new UserGroupAlias(thizz.m_session);
         newAlias.initialize(name, disabled, emailAddress);
         
         if(thizz.addNewObjectToCollection(newAlias)){
            userGroupAlias = newAlias;
         }
         
         return userGroupAlias;
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }
  
   /**
    * Same flow as addNewBody, except that initialize also receives the caller's id, placed between
    * the name and the disabled flag.
    */
   private static final IUserGroupAlias addExistingBody(UserGroupAliases thizz, String name, String id, boolean disabled) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         IUserGroupAlias userGroupAlias = null;
         
         UserGroupAlias newAlias = new UserGroupAlias(thizz.m_session);
         newAlias.initialize(name, id, disabled);
         
         if( thizz.addNewObjectToCollection(newAlias) ){
            userGroupAlias = newAlias;
         }
         
         return userGroupAlias;
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }
   
   /**
    * Passes both the id and the e-mail address to initialize; otherwise it runs as addExistingBody
    * does, including the null result on refusal.
    */
   private static final IUserGroupAlias addExistingWithEmailBody(UserGroupAliases thizz, String name, String id, boolean disabled, String emailAddress) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         IUserGroupAlias userGroupAlias = null;
         
         UserGroupAlias newAlias = new UserGroupAlias(thizz.m_session);
         newAlias.initialize(name, id, disabled, emailAddress);
         
         if( thizz.addNewObjectToCollection(newAlias) ){
            userGroupAlias = newAlias;
         }
         
         return userGroupAlias;
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }
   
   /**
    * Delegates to the public addNew rather than to addNewBody, so addNew still makes its own
    * counter check. Because the counter is already raised here, that check takes the direct path,
    * and the result, null included, is returned unchanged.
    */
   private static final IUserGroupAlias addBody(UserGroupAliases thizz, String name, boolean disabled) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         return thizz.addNew(name, disabled);
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Same delegation for the e-mail form, ending in addNewWithEmailBody through the public
    * three-argument addNew.
    */
   private static final IUserGroupAlias addWithEmailBody(UserGroupAliases thizz, String name, boolean disabled, String emailAddress) {
      LoggingContextAspect.ajc$cflowCounter$0.inc();
      try {
         return thizz.addNew(name, disabled, emailAddress);
      } finally {
         LoggingContextAspect.ajc$cflowCounter$0.dec();
      }
   }

   // ===============================================================================================
   // Aspect-Oriented Programming Code
 	// ===============================================================================================
	private static JoinPoint.StaticPart joinPoint0;
	private static JoinPoint.StaticPart joinPoint1;
	private static JoinPoint.StaticPart joinPoint2;
	private static JoinPoint.StaticPart joinPoint3;
	private static JoinPoint.StaticPart joinPoint4;
	private static JoinPoint.StaticPart joinPoint5;

   // Tracing advice: pushes a trace scope named after the simple class name and method, runs the body, then pops it.
   private static final Object addNewAdvice(UserGroupAliases thizz, String name, boolean disabled, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
      String className = staticPart.getSignature().getDeclaringTypeName();
      // Keeps only the simple class name. For example,
      // "com.dranetor.sdk.plugin.desktop.usergroup.internal.UserGroupAliases" becomes
      // "UserGroupAliases". A name without a dot is used whole.
      int lastIndex = className.lastIndexOf('.');
      if (lastIndex != -1) {
         lastIndex++;
         className = className.substring(lastIndex);
      }
      String methodName = staticPart.getSignature().getName();
      // A fresh holder is made for each call and given to both push and pop, so pop sees only what
      // push stored for this call.
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
      // Popping in finally closes the scope even when the body throws, which keeps every push
      // paired with a pop.
      try {
         return addNewBody(thizz, name, disabled);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }
   }

   /**
    * Same scope handling as addNewAdvice, wrapped around addNewWithEmailBody and named from
    * joinPoint1.
    */
   private static final Object addNewWithEmailAdvice(UserGroupAliases thizz, String name, boolean disabled, String emailAddress, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
      String className = staticPart.getSignature().getDeclaringTypeName();
      int lastIndex = className.lastIndexOf('.');
      if (lastIndex != -1) {
         lastIndex++;
         className = className.substring(lastIndex);
      }
      String methodName = staticPart.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
      try {
         return addNewWithEmailBody(thizz, name, disabled, emailAddress);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }
   }

   /**
    * Same scope handling, wrapped around addExistingBody and named from joinPoint2.
    */
   private static final Object addExistingAdvice(UserGroupAliases thizz, String name, String id, boolean disabled, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
      String className = staticPart.getSignature().getDeclaringTypeName();
      int lastIndex = className.lastIndexOf('.');
      if (lastIndex != -1) {
         lastIndex++;
         className = className.substring(lastIndex);
      }
      String methodName = staticPart.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
      try {
         return addExistingBody(thizz, name, id, disabled);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }
   }

   /**
    * Same scope handling, wrapped around addExistingWithEmailBody and named from joinPoint3.
    */
   private static final Object addExistingWithEmailAdvice(UserGroupAliases thizz, String name, String id, boolean disabled, String emailAddress, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
      String className = staticPart.getSignature().getDeclaringTypeName();
      int lastIndex = className.lastIndexOf('.');
      if (lastIndex != -1) {
         lastIndex++;
         className = className.substring(lastIndex);
      }
      String methodName = staticPart.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
      try {
         return addExistingWithEmailBody(thizz, name, id, disabled, emailAddress);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }
   }

   /**
    * Names the scope from joinPoint4; the nested addNew that addBody makes opens no scope of its
    * own.
    */
   private static final Object addAdvice(UserGroupAliases thizz, String name, boolean disabled, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
      String className = staticPart.getSignature().getDeclaringTypeName();
      int lastIndex = className.lastIndexOf('.');
      if (lastIndex != -1) {
         lastIndex++;
         className = className.substring(lastIndex);
      }
      String methodName = staticPart.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
      try {
         return addBody(thizz, name, disabled);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }
   }

   /**
    * Names the scope from joinPoint5 and runs addWithEmailBody, whose nested addNew call stays
    * untraced.
    */
   private static final Object addWithEmailAdvice(UserGroupAliases thizz, String name, boolean disabled, String emailAddress, LoggingContextAspect aspectInstance, AroundClosure aroundClosure, JoinPoint.StaticPart staticPart) {
      String className = staticPart.getSignature().getDeclaringTypeName();
      int lastIndex = className.lastIndexOf('.');
      if (lastIndex != -1) {
         lastIndex++;
         className = className.substring(lastIndex);
      }
      String methodName = staticPart.getSignature().getName();
      BooleanHolder setBySDK = new BooleanHolder();
      Scope.Scoper scoper = TraceHelper.push(className, methodName, setBySDK);
      try {
         return addWithEmailBody(thizz, name, disabled, emailAddress);
      } finally {
         TraceHelper.pop(scoper, setBySDK);
      }
   }

	/**
	 * Builds one static part per public add method, each of kind method-execution and declared on
	 * UserGroupAliases: joinPoint0 and joinPoint1 for the two addNew forms, joinPoint2 and
	 * joinPoint3 for addExisting, and joinPoint4 and joinPoint5 for add. Parameter types and names
	 * are colon-separated lists. The advice methods read only the declaring type name and the
	 * method name, so renaming a method must be mirrored here to keep trace scope names accurate.
	 */
	private static void initJoinPoints() {
      Factory factory = new Factory("UserGroupAliases.java", UserGroupAliases.class);
      joinPoint0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addNew", "com.dranetor.sdk.plugin.desktop.usergroup.internal.UserGroupAliases", "java.lang.String:boolean", "aliasName:disabled", "", "com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAlias"), 92);
      joinPoint1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addNew", "com.dranetor.sdk.plugin.desktop.usergroup.internal.UserGroupAliases", "java.lang.String:boolean:java.lang.String", "aliasName:disabled:emailAddress", "", "com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAlias"), 101);
      joinPoint2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addExisting", "com.dranetor.sdk.plugin.desktop.usergroup.internal.UserGroupAliases", "java.lang.String:java.lang.String:boolean", "aliasName:aliasId:disabled", "", "com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAlias"), 120);
      joinPoint3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addExisting", "com.dranetor.sdk.plugin.desktop.usergroup.internal.UserGroupAliases", "java.lang.String:java.lang.String:boolean:java.lang.String", "aliasName:aliasId:disabled:emailAddress", "", "com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAlias"), 130);
      joinPoint4 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "add", "com.dranetor.sdk.plugin.desktop.usergroup.internal.UserGroupAliases", "java.lang.String:boolean", "aliasName:disabled", "", "com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAlias"), 148);
      joinPoint5 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "add", "com.dranetor.sdk.plugin.desktop.usergroup.internal.UserGroupAliases", "java.lang.String:boolean:java.lang.String", "aliasName:disabled:emailAddress", "", "com.dranetor.sdk.plugin.desktop.usergroup.IUserGroupAlias"), 152);
   }
   
}
