package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDocument;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.DocumentUtilities;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.VaultDocInputStream;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.VaultUtilities;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.enovworkflow.ewf0graphutil.TemplateReader;
import com.dassault_systemes.enovworkflow.ewf0graphutil.objects.WFProcess;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Graph controller for the process stored in a workflow template document. Unlike the process
 * graph, its nodes cannot be opened.
 */
public class WFTemplateGraphController extends WFGraphBaseController {

  /** The name of the trace. */
  private static final String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFTemplateGraphController";

  /** The name of the XML dialog file. */
  private static final String TGRAPH_XMLDLG = "wfTemplateGraph";

  /**
   * Class constructor.
   */
  public WFTemplateGraphController() {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFTemplateGraphController::WFTemplateGraphController");

    trace.endMethod();
  }

  /**
   * Returns the name of the XML dialog file.
   * 
   * @return The name of the XML dialog file.
   */
  protected String getCommandName() {
    return TGRAPH_XMLDLG;
  }

  /**
   * Gets the workflow process to display.
   * 
   * @return the workflow process to display.
   */
  protected WFProcess getWFProcess() {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFTemplateGraphController::getWFProcess");

    // The stream is declared outside the try so the finally block can close whichever stream was
    // opened.
    BufferedInputStream stream = null;
    // This selects how the template is read. With 1, the vault document is streamed straight into
    // the reader.
    int type = 1;
    
    try {
      TemplateReader reader = null;

      if (type == 1) {
        VaultDocInputStream vaultInputStream = DocumentUtilities.getVaultDocInputStream(super._dataObj, getLogonToken());

        // Without a vault stream there is no template to read. Null is returned, the same result
        // as a read failure.
        if (vaultInputStream == null) {
          trace.printError("Failed to get vault input stream");
          return null;
        }

        // The stream is kept in the local variable so the finally block closes it once the reader
        // has finished.
        stream = new BufferedInputStream(vaultInputStream);
        reader = new TemplateReader(stream);
      } else if (type == 2) {
        byte[] bytes = VaultUtilities.getFileFromVault(((ENOVIDocument) super._dataObj.getInterface()).getVaultDocUUID(),
            getLogonToken());

        trace.println("bytes.length = " + bytes.length);
        stream = new BufferedInputStream(new ByteArrayInputStream(bytes));
        reader = new TemplateReader(stream);
      } else if (type == 3) {
        VaultDocInputStream vaultInputStream = DocumentUtilities.getVaultDocInputStream(super._dataObj, getLogonToken());

        if (vaultInputStream == null) {
          trace.printError("Failed to get vault input stream");
          return null;
        }

        stream = new BufferedInputStream(vaultInputStream);
        createFile(stream, "C:\\file.xml");

        try {
          stream.close();
        } catch (IOException e) {
          WSTraceMgr.printError(e);
        }

        // The stream is cleared after closing, so the finally block does not close it a second
        // time.
        stream = null;

        VaultUtilities.getFileFromVault("C:\\file.xml", ((ENOVIDocument) super._dataObj.getInterface()).getVaultDocUUID(),
            getLogonToken());

        reader = new TemplateReader("C:\\file.xml");
      } else if (type == 4) {

        VaultUtilities.getFileFromVault("C:\\file.xml", ((ENOVIDocument) super._dataObj.getInterface()).getVaultDocUUID(),
            getLogonToken());

        reader = new TemplateReader("C:\\file.xml");
      } else {
        // Use local file for debugging
        reader = new TemplateReader("C:\\file.xml");
      }

      // Only the first process in the template package is shown; any further processes are
      // ignored.
      return reader.getPackage().getProcess(0);

    } catch (Exception e) {
      // Any read or parse failure ends in a null result, after the stream has been closed.
      e.printStackTrace(System.out);

    } finally {
      // A failure to close is traced and never replaces the returned process.
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException e) {
          WSTraceMgr.printError(e);
        }
      }

      trace.endMethod();
    }

    return null;
  }

  /**
   * Indicates whether the object represented by a node is a sub graph.
   * 
   * @param nodeType
   *            The type of workflow object the node represents.
   * @return True if the node is a sub graph, otherwise false.
   */
  protected boolean isSubGraph(String nodeType) {
    // The start node is the only node that is not a sub graph.
    return !"Start".equals(nodeType);
  }

  /**
   * Indicates whether this controller allows a node to be opened.
   * 
   * @return True if this controller allows a node to be opened.
   */
  protected boolean supportOpen() {
    return false;
  }

  /**
   * Copies the stream into the named file one byte at a time. Errors are traced, not thrown.
   */
  private void createFile(BufferedInputStream in, String fileName) {
    try {
      int byteRead;
      FileOutputStream out = new FileOutputStream(fileName);

      while ((byteRead = in.read()) != -1) {
        out.write(byteRead);
      }

      out.close();
    } catch (Exception ex) {
      WSTraceMgr.printError(ex);
    }
  }
}
