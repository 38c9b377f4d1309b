/*
 * Builds a validation results table for the current object's workflow template. onDocumentChanged
 * locates the validation XSL under the install path and runs Validation against the object's UUID
 * and logon token. It closes the dialog when the XSL is missing or the result code is 1. Otherwise
 * buildUI wraps the Validation in ValidationTableModel and binds it to _table. The model flattens
 * each validation field into one label row followed by one row per entity, each showing a pass or
 * fail icon.
 */
package com.ds.lcajworkflow.lcajwfcmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjsystem.CATUtilities;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.model.TableModelBase;
import com.ds.lcajworkflow.lcajwfcmds.command.wfvalidate.Validation;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class WFTemplateValidateController extends LCABaseController
{
    private static final String TRACE_NAME =
        "LCAJWorkflow.LCAJWfCmds.WFTemplateValidateController";
    public CATTable _table;

    public WFTemplateValidateController()
    {
        WSTrace ws_trace =
            WSTraceMgr.startMethod(TRACE_NAME,
                                   "WFTemplateValidateController::WFTemplateValidateController");
        ws_trace.endMethod();
    }

    public void onDocumentChanged(CATDialog dialog, CATNotification catnotification,
                                  Object obj)
    {
        WSTrace ws_trace =
            WSTraceMgr.startMethod(TRACE_NAME, "WFTemplateValidateController::onDocumentChanged");
        try
        {
            // The XSL is looked up relative to the CATInstallPath environment value; a null result
            // means the file could not be found, so nothing can be validated.
            File xslfile =
                CATUtilities.searchFile(getEnvValue("CATInstallPath", null),
                                        "resources/xsl/validation.xsl");
            if (xslfile == null)
            {
                ws_trace.printError("Failed to locate xsl");
                unstack();
                return;
            }
            //perform validation
            Validation val = new Validation();
            val.setXSL(xslfile);
            // Only a return code of exactly 1 closes the dialog; every other value goes on to
            // build the table from whatever the Validation collected.
            int rc = val.validate(getObjectUUID(), getLogonToken());
            ws_trace.println("validation rc = " + rc);
            if (rc == 1)
            {
                ws_trace.printError("Invalid document");
                unstack();
                return;
            }

            buildUI(val);
        }
        finally
        {
            ws_trace.endMethod();
        }
    }

    /**
     * Any exception while building or binding the model is traced and swallowed, so _table keeps
     * whatever model it had before.
     */
    private void buildUI(Validation val)
    {
        WSTrace ws_trace =
            WSTraceMgr.startMethod(TRACE_NAME, "WFTemplateValidateController::buildUI");
        try
        {
            ValidationTableModel model = new ValidationTableModel(this, val);
            _table.setKeyModel(model);
            _table.setSelectionMode(0);

        }
        catch (Exception e)
        {
            ws_trace.printError(e);
        }
        finally
        {
            ws_trace.endMethod();
        }
    }

    /**
     * Delegates to the base class; ValidationTableModel.init calls it through its controller
     * reference to resolve each group label, using the raw field name as the fallback.
     */
    protected String getStringValue(String key, String defaultValue)
    {
        return super.getStringValue(key, defaultValue);
    }

    /**
     * Holds one flat list of rows in two shapes: a one-element group row {label} and a two-element
     * entity row {name, Boolean}. The cell and image methods tell the shapes apart only by array
     * length.
     */
    static class ValidationTableModel extends TableModelBase
    {
        private Vector _rows;
        private final WFTemplateValidateController controller;

        public ValidationTableModel(WFTemplateValidateController controller, Validation val)
        {
            super();
            this.controller = controller;
            init(val);
        }

        /**
         * Builds _rows in field order, adding a group row only for fields whose entity table is
         * non-empty. For fields {"Nodes"} with nodesEntities {A=true, B=false}, the rows are
         * {label}, {A, true} and {B, false}. If reflection fails partway, the error is traced and
         * the rows added so far remain.
         */
        public void init(Validation val)
        {
            WSTrace ws_trace =
                WSTraceMgr.startMethod(TRACE_NAME, "ValidationTableModel::init");
            try
            {
                // _rows is reset before anything that can throw, so getRowCount works even when
                // the reflection below fails.
                _rows = new Vector();
                String fields[] = val.getValidationFields();
                Class clazz = val.getClass();
                for (int i = 0; i < fields.length; i++)
                {
                    //each validation field has a public Hashtable named "<field>Entities"
                    Field field =
                        clazz.getField(fields[i].toLowerCase() + "Entities");
                    ws_trace.println("field name: " + field.getName());

                    // The field is read from the Validation instance and cast to Hashtable; it
                    // must map entity names (String) to results (Boolean) for the casts below to
                    // hold.
                    Hashtable table = (Hashtable) field.get(val);
                    ws_trace.println("table size = " + table.size());

                    if (table.size() == 0)
                    {
                        continue;
                    }
                    // Keys and values come from two separate enumerations that are advanced
                    // together, so the key/value pairing depends on them running in the same
                    // order.
                    Enumeration keys = table.keys();
                    Enumeration values = table.elements();

                    // The label is looked up under "Validation.<field>" using the field's original
                    // case, while the reflective field name above is lower-cased.
                    String label =
                        controller.getStringValue("Validation." + fields[i], fields[i]);

                    Object groupRow[] =
                    {
                        label
                    };
                    _rows.addElement(groupRow);

                    while (keys.hasMoreElements())
                    {
                        String key = (String) keys.nextElement();
                        Boolean value = (Boolean) values.nextElement();
                        Object entityRow[] =
                        {
                            key, value
                        };
                        _rows.addElement(entityRow);
                    }
                }

            }
            catch (Exception e)
            {
                ws_trace.printError(e);
            }
            finally
            {
                ws_trace.endMethod();
            }
        }

        public int getRowCount()
        {
            return _rows.size();
        }

        public int getColumnCount()
        {
            //one column for entity name, one for pass icon, one for fail icon
            return 3;
        }

        public String getColumnTitle(int col)
        {
            return "";
        }

        /**
         * Every row built by init has one or two elements, so this returns 1 for all of them.
         */
        public int getType(int row, int col)
        {
            Object rowData[] = (Object[]) _rows.elementAt(row);
            if (rowData.length == 0)
            {
                return 0;
            }
            else
            {
                return 1;
            }
        }

        public String getCell(int row, int col)
        {
            Object rowData[] = (Object[]) _rows.elementAt(row);
            if (col == 0)
            {
                // Entity rows are indented six spaces under their group label. For example
                // {"Start", true} shows as "      Start", while a group row shows its label
                // unchanged.
                if (rowData.length == 2)
                {
                    return "      " + rowData[0].toString();
                }
                else
                {
                    return rowData[0].toString();
                }
            }
            else
            {
                return "";
            }
        }

        /**
         * Only entity rows get icons. A true result shows the valid icon in column 1, and a false
         * result shows the invalid icon in column 2. Every other cell, including all cells of
         * group rows, returns null.
         */
        public String getImage(int row, int col)
        {
            Object rowData[] = (Object[]) _rows.elementAt(row);
            if (rowData.length == 2)
            {
                Boolean result = (Boolean) rowData[1];
                if (col == 1 && result.booleanValue())
                {
                    return "wfValidIcon.gif";
                }
                else if (col == 2 && !result.booleanValue())
                {
                    return "wfInvalidIcon.gif";
                }
            }
            return null;
        }
    }
}
