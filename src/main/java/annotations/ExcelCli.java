package annotations;

/**
 * Command line annotator reading the documentation from a spreadsheet (.xls or .xlsx).
 */
public class ExcelCli extends Cli {

    @Override
    protected AnnotationParser defaultAnnotationParser(String filename) throws Exception {
        // The spreadsheet named by filename is read once, when the parser is built.
        return new ExcelAnnotationParser(filename);
    }

    public static void main(String[] args) throws Exception {
        new ExcelCli().run(args);
    }
}
