/*
 * Command-line front end that loads one schema and runs the requested steps in a fixed order:
 * clean documentation, clean annotations, annotate from a source file, report, then write HTML and
 * XSD. Subclasses choose how the annotation source is read through defaultAnnotationParser. A
 * parse error prints its message and the usage text and is not thrown.
 */
package annotations;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

public abstract class Cli {

    /**
     * Receives the file name given with -a and returns the parser the Annotator will use.
     */
    protected abstract AnnotationParser defaultAnnotationParser(String filename) throws Exception;

    public void run(String[] arguments) throws Exception {

        Options options = new Options();
        options.addOption("h", false, "Print help.");
        options.addOption("c", false, "clean file of all " + AnnotatedSchemaHandler.documentation_tag_name + " tags. Before any other operation");
        options.addOption("C", false, "clean file of all " + AnnotatedSchemaHandler.annotation_tag_name + " tags. Before any other operation");
        options.addOption("r", false, "Print report ato stdout. After any other operation");
        options.addOption("a", "annotation source", true, "Annotate schema with annotations in this file");
        options.addOption("s", "schema", true, "xsd-file to be annotated.");

        options.addOption("e", "encoding", true, "encoding for output.");
        options.addOption("l", "html target", true, "filename to print html output. Overwrites existing");
        options.addOption("x", "xsd target", true, "filename to print annotated xsd. Overwrites existing.");

        CommandLineParser parser = new DefaultParser();
        // This default encoding, or the one given with -e, applies to the console report and to
        // both output files.
        String encoding = System.getProperty("file.encoding");
        PrintStream sink = System.out;
        PrintStream out = new PrintStream(sink, true, encoding);;
        try {
            // parse the command line arguments
            CommandLine cmd = parser.parse(options, arguments);

            if (cmd.hasOption("e")) {
                encoding = cmd.getOptionValue("e");
                // Wraps the previous stream, so text is encoded with the new encoding before it
                // reaches that stream.
                out = new PrintStream(out, true, encoding);
            }

            // With -h only the usage is printed, and no other option is acted on.
            if (cmd.hasOption("h")) {
                // automatically generate the help statement
                HelpFormatter formatter = new HelpFormatter();
                String header = "Anotates xsd with documentation from excel-file. "
                        + "\n System is not properly namespace aware and relies on namespace-prefix conventions.\n\n";
                String footer = "";
                formatter.printHelp("annotator [options]", header, options, footer);
            } else {
                //actual work is done here
                Annotator annotator = null;
                if (!cmd.hasOption("s")) {
                    throw new ParseException("Schema file not given.");
                };
                {
                    String schema = cmd.getOptionValue("s");
                    FileInputStream in = new FileInputStream(schema);

                    // accept_missing, overwrite and comment are all true: nodes the source cannot
                    // document are skipped, existing documentation is replaced, and each new entry
                    // gets a timestamp comment. The parser stays null until -a sets one.
                    annotator = new Annotator(new AnnotatedSchemaHandler(in), null, true, true, true);
                }

                // Cleaning runs before -a, so a run with both options annotates a stripped schema.
                if (cmd.hasOption("c")) {
                    annotator.cleanDocumentation();
                }

                if (cmd.hasOption("C")) {
                    annotator.cleanAnnotation();
                }

                if (cmd.hasOption("a")) {
                    String annotationsource = cmd.getOptionValue("a");
                    annotator.setAnnotationparser(defaultAnnotationParser(annotationsource));
                    annotator.annotate();
                }

                // The report runs after annotation, so it lists only the nodes still undocumented.
                if (cmd.hasOption("r")) {
                    annotator.report(out);
                }

                // The HTML file is written from the same in-memory document as the XSD, after all
                // the edits above.
                if (cmd.hasOption("l")) {
                    String htmlout = cmd.getOptionValue("l");
                    PrintStream hout = new PrintStream(new FileOutputStream(htmlout), true, encoding);
                    annotator.schemahandler.saveHtml(hout, encoding);
                }

                if (cmd.hasOption("x")) {
                    String xsdout = cmd.getOptionValue("x");
                    PrintStream xout = new PrintStream(new FileOutputStream(xsdout), true, encoding);
                    annotator.schemahandler.save(xout, encoding);
                }
            }
        } catch (ParseException exp) {
            // oops, something went wrong
            HelpFormatter formatter = new HelpFormatter();
            out.println(exp.getMessage());
            formatter.printHelp("annotator", options);

        } catch (java.io.UnsupportedEncodingException use) {
            System.err.println("Encoding not supported.");
        }

    }
}
