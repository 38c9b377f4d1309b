/*
 * Shared base for dialogs that draw a workflow graph in an applet writer and let the user walk
 * into subgraphs and back. onDocumentChanged loads the data object from the UUID parameter, builds
 * an AppletWriter for the process the subclass supplies, wraps it in a JdgAppletWriter placed in
 * the frame, and registers callbacks for open, close, subgraph and back notifications. _idStack
 * holds the graph start ids visited, oldest first; onOpenSubGraph pushes and onBack pops.
 * Subclasses supply the process, the subgraph test, whether nodes open, and the command name used
 * for the applet's URLs.
 */
package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.GC;
import com.dassault_systemes.catjsystem.CATServletManager;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.enovworkflow.ewf0graphutil.AppletWriter;
import com.dassault_systemes.enovworkflow.ewf0graphutil.objects.WFProcess;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;

import java.util.Locale;
import java.util.Vector;

public abstract class WFGraphBaseController extends LCABaseController
{
    private final static String TRACE_NAME = "LCAJWorkflow.LCAJWfCmds.WFGraphBaseController";

    public CATDialogBox _dialogBox;
    public CATFrame _frame;

    protected ENOVIDataObject _dataObj;
    protected AppletWriter _appWriter;
    protected JdgAppletWriter _applet;
    /**
     * History of graph start ids, oldest first, seeded with the start parameter.
     */
    protected Vector _idStack;


    public WFGraphBaseController()
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFGraphBaseController::WFGraphBaseController");
        trace.endMethod();
    }


    /**
     * Command name handed to the applet's open, close, subgraph and back URL setters.
     */
    protected abstract String getCommandName();


    public void onDocumentChanged(CATDialog dialog, CATNotification obj, Object ctx)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFProcessGraphController::onDocumentChanged");
        try
        {
            init(dialog, obj, ctx);

            // The history is recreated on each document change, so ids from an earlier object are
            // dropped.
            _idStack = new Vector(10);

            _dataObj = getDataObject((String)getParameter("UUID"));
            if (_dataObj == null)
            {
                unstack();
                trace.printError("Failed to get data object");
                return;
            }

            String start = (String)getParameter("start");
            trace.println("start = " + start);

            // The start id is recorded before the process is fetched, so a null process leaves the
            // history seeded but builds no applet.
            _idStack.addElement(start);

            WFProcess wfProcess = getWFProcess();
            if (wfProcess == null)
                return;

            String uri = CATServletManager.getURI(_session, "file");
            // The applet's code base is the session's file servlet URI plus /docs/java/.
            String codeBase = uri + "/docs/java/";
            trace.println("codebase = " + codeBase);

            _appWriter = new AppletWriter(wfProcess, codeBase, 600, 400);

            // The debug parameter is set only while tracing is enabled; language and country come
            // from the logon token's locale.
            if (trace.isEnabled())
                _appWriter.setParameter("debug", "true");

            _appWriter.setParameter("jdg", "true");

            Locale locale = getLogonToken().getLocale();
            _appWriter.setParameter("language", locale.getLanguage());
            _appWriter.setParameter("country", locale.getCountry());

            _applet = new JdgAppletWriter(_frame, _appWriter);
            _frame.setConstraints(_applet, new GC(0, 0, 1, 1, 5, 1));
            _applet.setStart(start);

            boolean isSubGraph = isSubGraph(start);                                          
            _applet.setSubgraph(isSubGraph);

            // Each callback is registered only when its URL setter returns true, and the open-node
            // callback also needs supportOpen().
            if (supportOpen() && _applet.setOpenURL(getCommandName()))
            {
                _applet.addCallback(_applet.getOpenNodeNotification(),
                                    this, "onOpenNode", null);
            }

            if (_applet.setCloseURL(getCommandName()))
                _applet.addCallback(_applet.getCloseGraphNotification(), 
                                    this, 
                                    "onCancel", null);

            if (_applet.setOpenSubGraphURL(getCommandName()))
                _applet.addCallback(_applet.getOpenSubGraphNotification(), 
                                    this, 
                                    "onOpenSubGraph", null);

            _applet.addCallback(_applet.getBackNotification(), this, "onBack", null);
        }
        finally
        {
            trace.endMethod();
        }
    }


    protected abstract WFProcess getWFProcess();
    protected abstract boolean isSubGraph(String start);
    protected abstract boolean supportOpen();


    public void onCancel(CATDialog dialog, CATNotification obj, Object nil)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFGraphBaseController::onCancel");
        try
        {
            // Closing the graph unstacks this dialog and stacks lcaIDCardOpen for the same object.
            unstack();
            stack("lcaIDCardOpen", _dataObj.getObjectUUID());
        }
        finally
        {
            trace.endMethod();
        }
    }


    public void onOpenSubGraph(CATDialog dialog, CATNotification obj, Object nil)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFGraphBaseController::onOpenSubGraph");
        try
        {
            // Other notification types and empty data are ignored, leaving the applet and history
            // unchanged.
            if (!(obj instanceof GraphActionNotification))
                return;

            String data = ((GraphActionNotification)obj).getData();
            trace.println("graphAction data = " + data);

            if (data == null || data.length() == 0)
                return;

            _applet.setStart(data);

            boolean isSubGraph = isSubGraph(data);                                                      
            _applet.setSubgraph(isSubGraph);

            //historique
            _idStack.addElement(data);

            // The new start id has just been pushed onto the history; setting the back URL lets
            // the applet return to the previous graph.
            String cmdName = getCommandName();                                                         
            _applet.setBackURL(cmdName); 
        }
        finally
        {
            trace.endMethod();
        }
    }


    public void onBack(CATDialog dialog, CATNotification obj, Object ctx)
    {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "WFGraphBaseController::onBack");
        try
        {
            // Pops the current graph and redraws the one now on top; for example, history [A, B]
            // becomes [A], A is shown and, with one entry left, the back URL is cleared.
            _idStack.removeElementAt(_idStack.size()-1);
            String start = (String)_idStack.lastElement();
            trace.println("start = " + start);

            _applet.setStart(start);
            boolean isSubGraph = isSubGraph(start);                                                      
            _applet.setSubgraph(isSubGraph);

            if (_idStack.size() == 1)
                _applet.clearBackURL();
        }
        finally
        {
            trace.endMethod();
        }
    }

}
