/*
 * Runs XSLT transforms through the standard javax.xml.transform API, taking the source and
 * stylesheet as files, readers or streams. The result goes to an in-memory buffer, a writer, a
 * stream, a new file or back over the source file. The file-based overloads can first pass either
 * file through FileUtilities.runInMemoryReplacement with a replacement table and a locale, then
 * hand the replaced text to the in-memory reader overload. Every transform ends in
 * runXslSourceTransform. A separate helper escapes ampersand, less-than and greater-than
 * characters.
 */
package com.ds.lcajworkflow.lcajwfcmds.command.wfvalidate;

import com.dassault_systemes.enovwebsrvr.ews0infra.utils.FileUtilities;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Hashtable;
import java.util.Locale;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Utility class for XML manipulation
 */
public class XmlUtilities
{
	/**
	 * Runs XSL transform on an InMemory document.
	 * For reference, the source & stylesheet are input parameters.
	 */
	public static CharArrayWriter runInMemoryXslTransform(	File	in_sourceFile,
															Hashtable	in_sourceReplacements,
															File	in_stylesheetFile,
															Hashtable	in_stylesheetReplacements,
															Locale	in_locale )
	{
		CharArrayWriter output = null;

		// If either file is null the method returns null without opening anything. Null
		// replacement tables are allowed and skip the replacement step.
		if ((in_sourceFile == null) || (in_stylesheetFile == null))
		{
			return null;
		}
		Reader sourceReader = null;
		Reader stylesheetReader = null;
		try
		{
			// The source file is opened first, so a missing or unreadable file raises an
			// IOException, which is logged and yields null, even when replacements are given.
			sourceReader = new FileReader(in_sourceFile);
			if (in_sourceReplacements != null)
			{
				// With replacements, the file reader is closed and replaced by a reader over the
				// replaced text, so the transform sees the substituted content rather than the raw
				// file.
				sourceReader.close();
				CharArrayWriter replacedSource =
														FileUtilities.runInMemoryReplacement(in_sourceFile,
																							in_sourceReplacements,
																							in_locale);

				sourceReader = new CharArrayReader(replacedSource.toCharArray());
			}
			stylesheetReader = new FileReader(in_stylesheetFile);
			if (in_stylesheetReplacements != null)
			{
				stylesheetReader.close();
				CharArrayWriter replacedStylesheet =
														FileUtilities.runInMemoryReplacement(in_stylesheetFile,
																							in_stylesheetReplacements,
																							in_locale);

				stylesheetReader = new CharArrayReader(replacedStylesheet.toCharArray());
			}
			// Null here means the transform itself failed, and runXslSourceTransform has already
			// logged the error.
			output = runInMemoryXslTransform(sourceReader, stylesheetReader);
		}
		catch (IOException e)
		{
			WSTraceMgr.printError(e);
		}
		finally
		{
			// Both readers are closed whether the transform succeeded or not, and close tolerates
			// a reader that was never opened.
			close(sourceReader);
			close(stylesheetReader);
		}
		return output;
	}

	/**
	 * Runs XSL transform on a document and writes the result back to the source file.
	 * For reference, the source & stylesheet are input parameters.
	 */
	public static String runXslTransform(File	in_sourceFile,
										Hashtable	in_sourceReplacements,
										File	in_stylesheetFile,
										Hashtable	in_stylesheetReplacements,
										Locale	in_locale )
	{
		String result = null;

		try
		{
			CharArrayWriter output =
													runInMemoryXslTransform(in_sourceFile,
																			in_sourceReplacements,
																			in_stylesheetFile,
																			in_stylesheetReplacements,
																			in_locale);

			if (output == null)
			{
				return result;
			}
			// The returned string lacks the line separator that println adds to the file.
			result = output.toString();

			// The source file is truncated and overwritten with the transform result, but only
			// after the whole result is held in memory.
			PrintWriter printWriter = new PrintWriter(new FileOutputStream(in_sourceFile));

			printWriter.println(result);
			printWriter.close();
		}
		catch (IOException e)
		{
			WSTraceMgr.printError(e);
			result = null;
		}
		return result;
	}

	/**
	 * Runs XSL transform on a document and writes the result to the output file.
	 * For reference, the source & stylesheet are input parameters.
	 */
	public static String runXslTransform(	File	in_outputFile,
											Reader	in_sourceReader,
											File	in_stylesheetFile,
											Hashtable	in_stylesheetReplacements,
											Locale	in_locale )
	{
		String result = null;
		// The caller keeps ownership of in_sourceReader, which is read but never closed here. Only
		// the stylesheet reader opened below is closed, in the finally block.
		if ((in_outputFile == null) || (in_sourceReader == null) || (in_stylesheetFile == null))
		{
			return result;
		}
		Reader stylesheetReader = null;
		try
		{
			stylesheetReader = new FileReader(in_stylesheetFile);
			if (in_stylesheetReplacements != null)
			{
				stylesheetReader.close();
				CharArrayWriter replacedStylesheet =
														FileUtilities.runInMemoryReplacement(in_stylesheetFile,
																							in_stylesheetReplacements,
																							in_locale);

				stylesheetReader = new CharArrayReader(replacedStylesheet.toCharArray());
			}
			CharArrayWriter output = runInMemoryXslTransform(in_sourceReader, stylesheetReader);

			if (output == null)
			{
				return result;
			}
			result = output.toString();

			// Creates or truncates the output file and writes the result followed by a line
			// separator. An IOException here is logged and makes the method return null.
			PrintWriter printWriter = new PrintWriter(new FileOutputStream(in_outputFile));

			printWriter.println(result);
			printWriter.close();
		}
		catch (IOException e)
		{
			WSTraceMgr.printError(e);
			result = null;
		}
		finally
		{
			close(stylesheetReader);
		}
		return result;
	}

	/**
	 * Runs XSL transform on an InMemory document.
	 * For reference, the source & stylesheet are input parameters.
	 */
	public static CharArrayWriter runInMemoryXslTransform(	Reader	in_sourceReader,
															Reader	in_stylesheetReader )
	{
		// Neither reader is closed here, so whoever opened them must close them.
		if ((in_sourceReader == null) || (in_stylesheetReader == null))
		{
			return null;
		}
		StreamSource source = new StreamSource(in_sourceReader);
		StreamSource stylesheet = new StreamSource(in_stylesheetReader);

		// Output is collected in a growable char buffer, which is returned only when the transform
		// reports success.
		CharArrayWriter output = new CharArrayWriter();
		StreamResult streamResult = new StreamResult(output);

		if (!runXslSourceTransform(source, stylesheet, streamResult))
		{
			return null;
		}

		return output;
	}

	/**
	 * Runs XSL transform on a document.
	 * For reference, the source & stylesheet are input parameters.
	 */
	public static void runXslTransform(	Reader	in_sourceReader,
										Reader	in_stylesheetReader,
										Writer	in_outputWriter )
	{
		if ((in_sourceReader == null) || (in_stylesheetReader == null) || (in_outputWriter == null))
		{
			return;
		}
		StreamSource source = new StreamSource(in_sourceReader);
		StreamSource stylesheet = new StreamSource(in_stylesheetReader);
		StreamResult streamResult = new StreamResult(in_outputWriter);

		// The success flag is dropped, so failures show only in the trace log. Callers that need
		// the outcome use runInMemoryXslTransform or runXslSourceTransform instead.
		runXslSourceTransform(source, stylesheet, streamResult);
	}

	/**
	 * Runs XSL transform on a document.
	 * For reference, the source & stylesheet are input parameters.
	 */
	public static void runXslTransform(	InputStream	in_sourceIS,
										InputStream	in_stylesheetIS,
										OutputStream	in_outputOS )
	{
		// The streams are not closed here and remain the caller's to manage.
		if ((in_sourceIS == null) || (in_stylesheetIS == null) || (in_outputOS == null))
		{
			return;
		}
		StreamSource source = new StreamSource(in_sourceIS);
		StreamSource stylesheet = new StreamSource(in_stylesheetIS);
		StreamResult streamResult = new StreamResult(in_outputOS);

		runXslSourceTransform(source, stylesheet, streamResult);
	}

	/**
	 * Runs XSL transform on Source.
	 * For reference, the source & stylesheet are input parameters.
	 * Returns false when the transform failed.
	 */
	public static boolean runXslSourceTransform(	Source	in_source,
												Source	in_stylesheet,
												Result	in_result )
	{
		try
		{
			// A new factory and transformer are created on each call, so no transformer is shared
			// between calls.
			TransformerFactory transformerFactory = TransformerFactory.newInstance();
			Transformer transformer = transformerFactory.newTransformer(in_stylesheet);
			transformer.transform(in_source, in_result);
		}
		catch (Exception e)
		{
			WSTraceMgr.printError(e);
			// Any exception, whether from compiling the stylesheet or from the transform, is
			// logged and reported as false rather than thrown.
			return false;
		}
		return true;
	}

	/** Closes a reader opened on a file, if any. */
	private static void close(Reader in_reader)
	{
		try
		{
			if (in_reader != null)
			{
				in_reader.close();
			}
		}
		catch (IOException e)
		{
			// Close failures are logged and swallowed, so cleanup in a finally block cannot
			// replace the caller's result with an exception.
			WSTraceMgr.printError(e);
		}
	}

	/** Replace Reserved XML Characters with their entity references. */
	public static String xmlCharReplacement(String in_str)
	{
		// A null input throws NullPointerException at the first indexOf.
		String temp = in_str;

		// Ampersands are escaped first, because escaping them later would re-escape the ampersand
		// of each inserted &lt; or &gt;. The search resumes at i + 1, past the ampersand just
		// inserted, so that ampersand is not matched again.
		for (int i = temp.indexOf('&', 0); i > -1; i = temp.indexOf('&', i + 1)) {
			temp = (temp.substring(0, i) + "&amp;" + temp.substring(i + 1));
		}

		// For example, "a<b&c" becomes "a<b&amp;c" after the first loop and "a&lt;b&amp;c" after
		// this one.
		for (int i = temp.indexOf('<', 0); i > -1; i = temp.indexOf('<', i + 1)) {
			temp = (temp.substring(0, i) + "&lt;" + temp.substring(i + 1));
		}

		for (int i = temp.indexOf('>', 0); i > -1; i = temp.indexOf('>', i + 1)) {
			temp = (temp.substring(0, i) + "&gt;" + temp.substring(i + 1));
		}
		// Quotes and apostrophes are returned unchanged.
		return temp;
	}
}
