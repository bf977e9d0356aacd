/*
 * Holds what one commit produced: a collector for failures that stop the whole commit, and lists
 * of per-object errors, warnings and rename records. The getters return the live collector and
 * lists, so anything added through them shows up in later reads.
 */
package com.dranetor.sdk.occa.infostore.internal;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.exception.SDKExceptionsCollector;
import com.dranetor.sdk.occa.infostore.ICommitError;
import com.dranetor.sdk.occa.infostore.ICommitErrors;
import com.dranetor.sdk.occa.infostore.ICommitResult;
import com.dranetor.sdk.occa.infostore.ICommitWarning;
import com.dranetor.sdk.occa.infostore.ICommitWarnings;
import com.dranetor.sdk.occa.infostore.IRenameRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of a commit. Failures that stop the whole commit go to the exceptions collector;
 * errors and warnings of single objects go to their lists.
 */
public class CommitResult implements ICommitResult
{
   private final SDKExceptionsCollector m_collector = new SDKExceptionsCollector();
   private final ICommitErrors m_errors = new Errors();
   private final ICommitWarnings m_warnings = new Warnings();
   private final List<IRenameRecord> m_renameResults = new ArrayList<IRenameRecord>();

   public SDKExceptionsCollector getExceptionsCollector()
   {
      return m_collector;
   }

   /**
    * Assembled anew on each call. It is null when nothing was collected and the lone exception
    * when there is one. With several, it is a new SDKBatchException over a copy, so two calls give
    * two different objects.
    */
   public SDKException getFatalException()
   {
      return m_collector.getAssembleExceptions();
   }

   public ICommitErrors getErrors()
   {
      return m_errors;
   }

   public ICommitWarnings getWarnings()
   {
      return m_warnings;
   }

   public List<IRenameRecord> getRenameResults()
   {
      return m_renameResults;
   }

   private static class Errors extends ArrayList<ICommitError> implements ICommitErrors
   {
      private static final long serialVersionUID = 1L;
   }

   private static class Warnings extends ArrayList<ICommitWarning> implements ICommitWarnings
   {
      private static final long serialVersionUID = 1L;
   }
}
