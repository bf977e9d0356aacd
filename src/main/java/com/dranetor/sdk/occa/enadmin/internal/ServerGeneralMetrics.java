package com.dranetor.sdk.occa.enadmin.internal;

import com.dranetor.celib.conversion.DateConversion;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAa.OCAServiceAdmin;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.enadmin.IServerGeneralMetrics;

import java.util.Date;

/**
 * Contains the basic properties of a running server.
 */
public class ServerGeneralMetrics extends ServiceAdmin implements IServerGeneralMetrics {
    
	/** A property whose value is this machine's name **/
	private static final String ISPROP_GEN_MACHINENAME="ISPROP_GEN_MACHINENAME";
	/**
	 * Each key string is looked up in the metrics bag exactly as written, so changing a value
	 * breaks the getter that uses it.
	 */
	private static final String ISPROP_GEN_APSNAME="ISPROP_GEN_APSNAME";
	private static final String ISPROP_GEN_INFOSERVERNAME="ISPROP_GEN_INFOSERVERNAME";
	private static final String ISPROP_GEN_FRIENDLYNAME="ISPROP_GEN_FRIENDLYNAME";
	/** A property whose value is the current time **/
	private static final String ISPROP_GEN_CURTIME="ISPROP_GEN_CURTIME";
	private static final String ISPROP_GEN_LOCALSERVERNAME="ISPROP_GEN_LOCALSERVERNAME";
	private static final String ISPROP_GEN_LOCALSERVERDESCRIPTION="ISPROP_GEN_LOCALSERVERDESCRIPTION";
	/** A property whose value is the start time **/
	private static final String ISPROP_GEN_STARTTIME="ISPROP_GEN_STARTTIME";
	
	/** A property whose value is the machine operating system name **/
	private static final String ISPROP_GEN_MACH_OSNAME="ISPROP_GEN_MACH_OSNAME";
	/** A property whose value is the machine operating system type **/
	private static final String ISPROP_GEN_MACH_OSTYPE="ISPROP_GEN_MACH_OSTYPE";
	/** A property whose value is the machine's processor name **/
	private static final String ISPROP_GEN_MACH_PROCESSERNAME="ISPROP_GEN_MACH_PROCESSERNAME";
	/** A property whose value is the machine number of CPUs **/
	private static final String ISPROP_GEN_MACH_CUPQUANTITY="ISPROP_GEN_MACH_CUPQUANTITY";
	/** A property whose value is the machine memory size **/
	private static final String ISPROP_GEN_MACH_MEMORYSIZE="ISPROP_GEN_MACH_MEMORYSIZE";
	private static final String ISPROP_GEN_DETAILMACHINEINFO="ISPROP_GEN_DETAILMACHINEINFO";
	/** A property whose value is the total disk space on the machine **/
	private static final String ISPROP_GEN_DISKSPACE_TOTAL="ISPROP_GEN_DISKSPACE_TOTAL";
	/** A property whose value is the used disk space on the machine **/
	private static final String ISPROP_GEN_DISKSPACE_USED="ISPROP_GEN_DISKSPACE_USED";
	private static final String ISPROP_GEN_DISABLED="ISPROP_GEN_DISABLED";
	private static final String ISPROP_GEN_VERSION="ISPROP_GEN_VERSION";
    
	/**
	 * Constructor
	 * @param admin The <code>OCAServiceAdmin</code> instance.
	 * @param metricsBag The <code>PropertyBag</code> holding the metrics.
	 */
	public ServerGeneralMetrics (OCAServiceAdmin admin, PropertyBag metricsBag) {
		// Every getter below reads its value through the base class from the bag passed in here.
		super (admin, metricsBag);
	}

	/**
	 * Returns the version this server is running.
	 * @return The version of this server.
	 * @throws SDKException if the <code>init()</code> or this function (the first time it is called) cannot
	 * successfully complete.
	 */  
	public String getVersion() throws SDKException {
		// Whatever object type the bag holds for this key is returned as its text form.
		return (getMetric(ISPROP_GEN_VERSION)).toString();
	}
	
	/**
	 * Returns the operating system name for this server.
	 * @return The operating system name of this server.
	 * @throws SDKException if the <code>init()</code> or this function (the first time it is called) cannot
	 * successfully complete.
	 */    
	public String getOperatingSystem() throws SDKException {
		return (getMetric(ISPROP_GEN_MACH_OSNAME)).toString();
	}

	/**
	 * Returns the processor's name for this server.
	 * @return The processor's name for this server.
	 * @throws SDKException  if the <code>init()</code> or this function (the first time it is called) cannot
	 * successfully complete.
	 */    
	public String getCPU() throws SDKException {
		return (getMetric(ISPROP_GEN_MACH_PROCESSERNAME)).toString();
	}

	/**
	 * Returns the number of CPUs on this server.
	 * @return The number of CPUs on this server.
	 * @throws SDKException  if the <code>init()</code> or this function (the first time it is called) cannot
	 * successfully complete.
	 */    
	public int getCPUCount() throws SDKException {
		// The CPU count is read as an int directly, unlike memory, which passes through a double.
		return getIntMetric(ISPROP_GEN_MACH_CUPQUANTITY);
	}

	/**
	 * Returns the amount memory on this server.
	 * @return The amount memory on this server.
	 * @throws SDKException  if the <code>init()</code> or this function (the first time it is called) cannot
	 * successfully complete.
	 */
	public long getMemory() throws SDKException {
		//metric is a double, truncated to long
		Double memSize=new Double (getDoubleMetric(ISPROP_GEN_MACH_MEMORYSIZE));
		// The fraction is dropped toward zero, so 2047.9 becomes 2047. NaN becomes 0, and values
		// past the long range saturate at Long.MAX_VALUE or Long.MIN_VALUE.
		return memSize.longValue();
	}

	/**
	 * Returns the total size of the disk space on this server.
	 * @return The total size of the disk space on this server.
	 * @throws SDKException  if the <code>init()</code> or this function (the first time it is called) cannot
	 * successfully complete.
	 */
	public double getDiskSpaceTotal() throws SDKException {
		return getDoubleMetric(ISPROP_GEN_DISKSPACE_TOTAL);
	}

	/**
	 * Returns the free disk space on this server.
	 * @return The free disk space on this server.
	 * @throws SDKException  if the <code>init()</code> or this function (the first time it is called) cannot
	 * successfully complete.
	 */
	public double getDiskSpaceAvailable() throws SDKException {
		double dbUsed=getDoubleMetric(ISPROP_GEN_DISKSPACE_USED);
		// Reusing getDiskSpaceTotal keeps both disk getters reading the same total key.
		double dbTotal=getDiskSpaceTotal();
		// Nothing clamps the difference, so a used value above the total gives a negative result.
		// For example, a total of 500.0 and 120.5 used give 379.5, in the same unit as both
		// metrics.
		return (dbTotal-dbUsed);
	}

	/**
	 * Returns the time this server is started.
	 * @return The start time of this server.
	 * @throws SDKException  if the <code>init()</code> or this function (the first time it is called) cannot
	 * successfully complete.
	 */    
	public Date getStartTime() throws SDKException {
		//metric is a variant date stored as double
		Double dStartTime=new Double(getDoubleMetric(ISPROP_GEN_STARTTIME));
		// Start time and current time go through the same conversion with the same arguments, so
		// the two Dates can be compared or subtracted directly.
		Date dDate=DateConversion.convertVariantDate(dStartTime,null);
		return dDate;
	}

	/**
	 * Returns the current time on this server.
	 * @return The current time on this server.
	 * @throws SDKException  if the <code>init()</code> or this function (the first time it is called) cannot
	 * successfully complete.
	 */    
	public Date getCurrentTime() throws SDKException {
		//metric is a variant date stored as double
		Double dCurTime=new Double(getDoubleMetric(ISPROP_GEN_CURTIME));
		Date dDate=DateConversion.convertVariantDate(dCurTime,null);
		return dDate;
	}

}
