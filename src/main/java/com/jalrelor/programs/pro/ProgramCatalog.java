/*
 * Builds and holds, in static fields, a catalog of top-level sections plus author cards, link
 * sections and card sizes. Each section is a Program whose children are either more Programs that
 * mirror a folder tree under "programs" in the app's assets, or Link entries with a title and URL.
 * init must run first, because it stores the AssetManager that every folder listing reads before
 * any asset-backed Program is created. A top-level asset-backed entry lists its folder on a
 * background AsyncTask, and each subfolder Program lists its own folder while it is being
 * constructed, so the tree fills depth first. Calling init again refreshes the card sizes but
 * skips refilling a full catalog.
 */
package com.jalrelor.programs.pro;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import com.pddstudio.highlightjs.models.Language;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class ProgramCatalog {

    /**
     * Display order of the top-level entries; LanguagesFragment2 sets grid cell widths by position
     * in this list.
     */
    public static final List<Program> languages = new ArrayList<>();
    /**
     * Link lists keyed by a string resource id that names the section.
     */
    public static final SparseArray<List<Link>> sections = new SparseArray<>();
    public static final List<Author> authors = new ArrayList<>();
    /**
     * Set by init before any asset-backed Program is built, because loadChildren calls list on it.
     */
    public static AssetManager assetManager;
    /**
     * Card sizes in pixels, recomputed from the display metrics on every init call; cardPadding is
     * stored as a plain 10 with no unit conversion.
     */
    public static int cardHeight;
    public static float cardCorner;
    public static boolean initialized = false;
    public static float textSize;
    public static int cardPadding;

    /**
     * Card data that cannot change after construction; icon holds a drawable resource id.
     */
    public static class Author {

        private String name;
        private String description;
        private Integer icon;

        private Author() {
        }

        public Author(String name, String description, Integer iconId) {
            this();
            this.name = name;
            this.description = description;
            this.icon = iconId;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public Integer getIcon() {
            return icon;
        }

    }

    /**
     * A named URL, used both as a child of link-only sections and inside the sections lists.
     */
    public static class Link implements Serializable {

        Link() {
        }

        Link(String name, String url) {
            this();
            this.title = name;
            this.url = url;
        }

        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    static class LoadChildrenTask extends AsyncTask<Program, Void, Void> {
        @Override
        protected Void doInBackground(Program... params) {
            // Only the first Program passed is loaded.
            params[0].loadChildren();
            return null;
        }
    }

    /**
     * Node of the catalog tree, with three constructors: a child built from an asset entry, an
     * asset-backed top-level section, and a resource-labelled section whose children come only
     * from addChild.
     */
    public static class Program implements Serializable {

        /**
         * Holds Program and Link objects mixed together, so readers must check the type of each
         * entry.
         */
        private List<Object> children = new LinkedList<Object>();
        private Integer color;
        private Language language;
        private Integer iconRes;
        private Integer titleRes;
        private String title;
        private String path;
        /**
         * True when the first entry of this folder's listing has a dot, which marks the children
         * as program files.
         */
        private boolean programsList = false;
        private boolean hasLinks = false;
        /**
         * Set only by the child constructor; top-level entries keep it null.
         */
        private Program parent;

        private Program() {
        }

        /**
         * parent must be non-null because its color and language are read at once; a whole subtree
         * therefore shares its section's color and highlighting language.
         */
        public Program(Program parent, String name, String title, String path) {
            this();
            this.parent = parent;
            this.color = this.parent.getColor();
            // Example: parent path "programs/c" and name "Loops" give "programs/c/Loops" when
            // File.separator is "/".
            this.path = path + File.separator + name;
            this.language = this.parent.getLanguage();
            // A name without a dot counts as a folder and is listed at once, recursing until file
            // entries are reached. For a file, the title loses everything from its last dot, so
            // "Hello World.c" becomes "Hello World". loadChildren passes the name with underscores
            // turned into spaces, so the dot is still there to cut.
            if (!name.contains(".")) {
                loadChildren();
                this.title = title;
            } else
                this.title = title.substring(0, title.lastIndexOf("."));
        }

        /**
         * The path gets the "programs" prefix, so "c" becomes "programs/c". Children load in the
         * background, so just after this returns the list may still be empty and
         * containsProgramsList still false.
         */
        public Program(Integer iconRes, Language language, Integer color, String path, String title) {
            this();
            this.color = color;
            this.iconRes = iconRes;
            this.language = language;
            this.title = title;
            this.path = "programs" + File.separator + path;
            new LoadChildrenTask().execute(this);
        }

        /**
         * Has no path or language, and loadChildren is never started for it.
         */
        public Program(Integer iconRes, Integer color, Integer titleRes) {
            this();
            this.color = color;
            this.iconRes = iconRes;
            this.titleRes = titleRes;
        }

        /**
         * A false argument never clears hasLinks once it is true. The return value is the list's add
         * result.
         */
        public Boolean addChild(Object child, Boolean isLink) {
            if (!hasLinks) hasLinks = isLink;
            return children.add(child);
        }

        /**
         * Based on the first listed entry only, so a folder that mixes files and subfolders is
         * judged by whichever entry comes first.
         */
        public Boolean containsProgramsList() {
            return programsList;
        }

        /**
         * Lists path in assets and wraps each entry as a child Program, recursing into subfolders.
         * An IOException is only logged. An empty listing throws at get(0) and is caught below,
         * leaving programsList false and no children. Calling this twice appends the entries again.
         */
        public void loadChildren() {
            try {
                // Lists the entry names directly under path in the app's assets.
                String[] files = assetManager.list(path);
                List<String> fileNames = Arrays.asList(files);
                // Entries with an extension are program files rather than subfolders
                programsList = fileNames.get(0).contains(".");
                // Each folder child runs its own constructor-time listing, so one call walks the
                // whole subtree below path.
                for (String fileName : fileNames)
                    children.add(new Program(this, fileName, fileName.replace("_", " "), path));
            } catch (IOException e) {
                // A folder that cannot be listed leaves this node with no children.
                Log.e("Init", "Programs of " + path + " not found");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public Integer getColor() {
            return color;
        }

        /**
         * Gives a String for asset-backed and child entries and an Integer string resource id for
         * resource-labelled sections, so callers must handle both types.
         */
        public Object getLabel() {
            return title != null ? title : titleRes;
        }

        /**
         * For example, "programs/c/Loops" becomes "/Jalrelor/c/Loops".
         */
        public String getDisplayPath() {
            return File.separator + path.replaceFirst("programs", "Jalrelor");
        }

        public Integer getIcon() {
            return iconRes;
        }

        public List<Object> getChildren() {
            return children;
        }

        public Language getLanguage() {
            return language;
        }

        public String getPath() {
            return path;
        }

        /**
         * False for a file entry and for a folder whose listing failed.
         */
        public Boolean hasChildren() {
            return children != null && children.size() != 0;
        }

        public Boolean hasLinks() {
            return hasLinks;
        }

    }

    /**
     * Must run before LanguagesFragment2 builds its view, since the adapter receives the languages
     * list as it stands.
     */
    static void init(AssetManager assets, Resources resources) {
        // Stored before any Program below is created, because their listings read it.
        assetManager = assets;
        // The size check makes repeated init calls keep three author entries instead of adding
        // duplicates.
        if (authors.size() == 0) {
            authors.add(new Author("Sam Carter", "SRE\nsamcarter.example", R.drawable.div));
            authors.add(new Author("Jordan Reyes", "jordanreyes.example", R.drawable.pra));
            authors.add(new Author("Casey Lin", "Paranoid Hacker\ncaseylin.example", R.drawable.rah));
        }

        // Converted from density-independent units: at a density of 2.0, 5dp gives 10.0 px here
        // and 60dp gives 120 px for cardHeight; textSize is converted as sp, so it follows the
        // font scale.
        cardCorner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics());

        cardPadding = 10;
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 7, resources.getDisplayMetrics());
        cardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, resources.getDisplayMetrics());

        // Catalog already filled
        if (languages.size() == 34) return ;
        // Each of these thirty asset-backed entries starts its own background listing; with the
        // four entries added below they make the 34 that the early return checks for.
        languages.add(new Program(R.drawable.ic_c_logo, Language.C, Color.parseColor("#FFC102"), "c", "C Programming"));
        languages.add(new Program(R.drawable.ic_java_logo, Language.JAVA, Color.parseColor("#FD9701"), "java", "Java"));
        languages.add(new Program(R.drawable.ic_cpp_logo, Language.C_PLUS_PLUS, Color.parseColor("#617D8A"), "cpp", "C++"));
        languages.add(new Program(R.drawable.ic_ds_logo, Language.C, Color.parseColor("#67AC5B"), "dsf", "Data Structures"));
        languages.add(new Program(R.drawable.ic_python_logo, Language.PYTHON, Color.parseColor("#409388"), "python", "Python"));
        languages.add(new Program(R.drawable.ic_csharp_logo, Language.C_SHARP, Color.parseColor("#98CB00"), "csharp", "C#"));
        languages.add(new Program(R.drawable.ic_perl_logo, Language.PERL, Color.parseColor("#1A8ADF"), "perl", "Perl"));
        languages.add(new Program(R.drawable.ic_html_five_logo, Language.HTML, Color.parseColor("#4053AF"), "html", "HTML"));
        languages.add(new Program(R.drawable.ic_ruby_logo, Language.RUBY, Color.parseColor("#33B4E7"), "ruby", "Ruby"));
        languages.add(new Program(R.drawable.ic_php_logo, Language.PHP, Color.parseColor("#AF0120"), "php", "PHP"));
        languages.add(new Program(R.drawable.ic_js_logo, Language.JAVA_SCRIPT, Color.parseColor("#E05141"), "js", "JavaScript"));
        languages.add(new Program(R.drawable.ic_asp_logo, Language.X86_ASSEMBLY, Color.parseColor("#4B515D"), "asp", "ASP"));
        languages.add(new Program(R.drawable.ic_algo_logo, Language.C, Color.parseColor("#3A5998"), "aoa", "Algorithms"));
        languages.add(new Program(R.drawable.ic_cg_logo, Language.C, Color.parseColor("#55ACEF"), "cg", "Computer Graphics"));
        languages.add(new Program(R.drawable.ic_stylesheet_logo, Language.CSS, Color.parseColor("#2E5E86"), "csss", "CSS"));
        languages.add(new Program(R.drawable.sql_logo, Language.SQL, Color.parseColor("#FFC102"), "sql", "SQL"));
        languages.add(new Program(R.drawable.mysql_logo, Language.SQL, Color.parseColor("#FD9701"), "mysql", "MySQL"));
        languages.add(new Program(R.drawable.plsql_logo, Language.SQL, Color.parseColor("#617D8A"), "plsql", "PL/SQL"));
        languages.add(new Program(R.drawable.r_logo, Language.R, Color.parseColor("#67AC5B"), "r", "R"));
        languages.add(new Program(R.drawable.lua, Language.LUA, Color.parseColor("#409388"), "lua", "LUA"));
        languages.add(new Program(R.drawable.ai_logo, Language.C, Color.parseColor("#98CB00"), "ai", "Artificial Intelligence"));
        languages.add(new Program(R.drawable.css_logo, Language.C, Color.parseColor("#1A8ADF"), "css", "Cryptography & Security"));
        languages.add(new Program(R.drawable.bigdata_logo, Language.JAVA, Color.parseColor("#4053AF"), "bda", "Big Data Analysis"));
        languages.add(new Program(R.drawable.os_logo, Language.C, Color.parseColor("#33B4E7"), "os", "Operating Systems"));
        languages.add(new Program(R.drawable.mp_logo, Language.ARM_ASSEMBLER, Color.parseColor("#AF0120"), "mp", "Microprocessor"));
        languages.add(new Program(R.drawable.dsp_logo, Language.MATLAB, Color.parseColor("#E05141"), "dsp", "Digital Signal Processing"));
        languages.add(new Program(R.drawable.dwm_logo, Language.JAVA, Color.parseColor("#4B515D"), "dwmpds", "PDS & DWM"));
        languages.add(new Program(R.drawable.sp_logo, Language.C, Color.parseColor("#3A5998"), "spcc", "System Programming"));
        languages.add(new Program(R.drawable.nw_logo, Language.C, Color.parseColor("#55ACEF"), "cn", "Computer Networks"));
        languages.add(new Program(R.drawable.assembly_logo, Language.ARM_ASSEMBLER, Color.parseColor("#2E5E86"), "assembly", "Assembly"));

        // Its children are all added as links, so this section's hasLinks flag ends up true.
        Program books = new Program(R.drawable.books, Color.parseColor("#E27E2F"), R.string.books);
        // Added to the list before its links; addChild changes the same object, so the links still
        // show up through languages.
        languages.add(books);
        books.addChild(new Link("Algorithms", "https://media.program-notes.example/books/AlgorithmsNotesForProfessionals.html"), true);
        books.addChild(new Link("Angular2", "https://media.program-notes.example/books/Angular2NotesForProfessionals.html"), true);
        books.addChild(new Link("AngularJS", "https://media.program-notes.example/books/AngularJSNotesForProfessionals.html"), true);
        books.addChild(new Link("Bash", "https://media.program-notes.example/books/BashNotesForProfessionals.html"), true);
        books.addChild(new Link("C", "https://media.program-notes.example/books/CNotesForProfessionals.html"), true);
        books.addChild(new Link("CPlusPlus", "https://media.program-notes.example/books/CPlusPlusNotesForProfessionals.html"), true);
        books.addChild(new Link("CSharp", "https://media.program-notes.example/books/CSharpNotesForProfessionals.html"), true);
        books.addChild(new Link("CSS", "https://media.program-notes.example/books/CSSNotesForProfessionals.html"), true);
        books.addChild(new Link("DotNETFramework", "https://media.program-notes.example/books/DotNETFrameworkNotesForProfessionals.html"), true);
        books.addChild(new Link("EntityFramework", "https://media.program-notes.example/books/EntityFrameworkNotesForProfessionals.html"), true);
        books.addChild(new Link("ExcelVBA", "https://media.program-notes.example/books/ExcelVBANotesForProfessionals.html"), true);
        books.addChild(new Link("Git", "https://media.program-notes.example/books/GitNotesForProfessionals.html"), true);
        books.addChild(new Link("Haskell", "https://media.program-notes.example/books/HaskellNotesForProfessionals.html"), true);
        books.addChild(new Link("Hibernate", "https://media.program-notes.example/books/HibernateNotesForProfessionals.html"), true);
        books.addChild(new Link("HTML5Canvas", "https://media.program-notes.example/books/HTML5CanvasNotesForProfessionals.html"), true);
        books.addChild(new Link("HTML5", "https://media.program-notes.example/books/HTML5NotesForProfessionals.html"), true);
        books.addChild(new Link("Java", "https://media.program-notes.example/books/JavaNotesForProfessionals.html"), true);
        books.addChild(new Link("JavaScript", "https://media.program-notes.example/books/JavaScriptNotesForProfessionals.html"), true);
        books.addChild(new Link("jQuery", "https://media.program-notes.example/books/jQueryNotesForProfessionals.html"), true);
        books.addChild(new Link("Kotlin", "https://media.program-notes.example/books/KotlinNotesForProfessionals.html"), true);
        books.addChild(new Link("LaTeX", "https://media.program-notes.example/books/LaTeXNotesForProfessionals.html"), true);
        books.addChild(new Link("Linux", "https://media.program-notes.example/books/LinuxNotesForProfessionals.html"), true);
        books.addChild(new Link("MATLAB", "https://media.program-notes.example/books/MATLABNotesForProfessionals.html"), true);
        books.addChild(new Link("MicrosoftSQLServer", "https://media.program-notes.example/books/MicrosoftSQLServerNotesForProfessionals.html"), true);
        books.addChild(new Link("MongoDB", "https://media.program-notes.example/books/MongoDBNotesForProfessionals.html"), true);
        books.addChild(new Link("MySQL", "https://media.program-notes.example/books/MySQLNotesForProfessionals.html"), true);
        books.addChild(new Link("NodeJS", "https://media.program-notes.example/books/NodeJSNotesForProfessionals.html"), true);
        books.addChild(new Link("ObjectiveC", "https://media.program-notes.example/books/ObjectiveCNotesForProfessionals.html"), true);
        books.addChild(new Link("OracleDatabase", "https://media.program-notes.example/books/OracleDatabaseNotesForProfessionals.html"), true);
        books.addChild(new Link("Perl", "https://media.program-notes.example/books/PerlNotesForProfessionals.html"), true);
        books.addChild(new Link("PHP", "https://media.program-notes.example/books/PHPNotesForProfessionals.html"), true);
        books.addChild(new Link("PostgreSQL", "https://media.program-notes.example/books/PostgreSQLNotesForProfessionals.html"), true);
        books.addChild(new Link("PowerShell", "https://media.program-notes.example/books/PowerShellNotesForProfessionals.html"), true);
        books.addChild(new Link("Python", "https://media.program-notes.example/books/PythonNotesForProfessionals.html"), true);
        books.addChild(new Link("ReactJS", "https://media.program-notes.example/books/ReactJSNotesForProfessionals.html"), true);
        books.addChild(new Link("ReactNative", "https://media.program-notes.example/books/ReactNativeNotesForProfessionals.html"), true);
        books.addChild(new Link("R", "https://media.program-notes.example/books/RNotesForProfessionals.html"), true);
        books.addChild(new Link("Ruby", "https://media.program-notes.example/books/RubyNotesForProfessionals.html"), true);
        books.addChild(new Link("RubyOnRails", "https://media.program-notes.example/books/RubyOnRailsNotesForProfessionals.html"), true);
        books.addChild(new Link("SpringFramework", "https://media.program-notes.example/books/SpringFrameworkNotesForProfessionals.html"), true);
        books.addChild(new Link("SQL", "https://media.program-notes.example/books/SQLNotesForProfessionals.html"), true);
        books.addChild(new Link("Swift", "https://media.program-notes.example/books/SwiftNotesForProfessionals.html"), true);
        books.addChild(new Link("TypeScript", "https://media.program-notes.example/books/TypeScriptNotesForProfessionals.html"), true);
        books.addChild(new Link("VBA", "https://media.program-notes.example/books/VBANotesForProfessionals.html"), true);
        books.addChild(new Link("VisualBasic_NET", "https://media.program-notes.example/books/VisualBasic_NETNotesForProfessionals.html"), true);
        books.addChild(new Link("Xamarin", "https://media.program-notes.example/books/XamarinFormsNotesForProfessionals.html"), true);

        // Same pattern as books: added first, then filled with links, which sets its hasLinks
        // flag.
        Program interview_questions = new Program(R.drawable.interview, Color.parseColor("#F6C243"), R.string.interview);
        languages.add(interview_questions);
        interview_questions.addChild(new Link("C", "https://program-notes.example/c/"), true);
        interview_questions.addChild(new Link("Java", "https://program-notes.example/java/"), true);
        interview_questions.addChild(new Link("Algorithms", "https://program-notes.example/algorithms/"), true);
        interview_questions.addChild(new Link("String", "https://program-notes.example/string/"), true);
        interview_questions.addChild(new Link("Linked List", "https://program-notes.example/linked-list/"), true);
        interview_questions.addChild(new Link("Arrays", "https://program-notes.example/array/"), true);
        interview_questions.addChild(new Link("Data Structure", "https://program-notes.example/data-structure/"), true);
        interview_questions.addChild(new Link("SQL", "https://program-notes.example/sql/"), true);
        interview_questions.addChild(new Link("PL/SQL", "https://program-notes.example/pl-sql/"), true);
        interview_questions.addChild(new Link("Security", "https://program-notes.example/security/"), true);

        // Unlike the entries around it, this one is asset-backed, so its children come from the
        // "programs/sorting" folder.
        languages.add(new Program(R.drawable.ic_algo, Language.JAVA, Color.parseColor("#67AC5B"), "sorting", "Pseudo codes"));
        // Labelled by R.string.bigO, with five link children added below.
        Program algoComplexity = new Program(R.drawable.bigo, Color.parseColor("#ED6337"), R.string.bigO);
        languages.add(algoComplexity);
        algoComplexity.addChild(new Link("Sorting Algorithms", "https://program-notes.example/sorting-algorithms/"), true);
        algoComplexity.addChild(new Link("Data Structures", "https://program-notes.example/data-structures/"), true);
        algoComplexity.addChild(new Link("Graph Algorithms", "https://program-notes.example/graph-algorithms/"), true);
        algoComplexity.addChild(new Link("Searching Algorithms", "https://program-notes.example/searching-algorithms/"), true);
        algoComplexity.addChild(new Link("Java Collections", "https://program-notes.example/java-collections/"), true);

        // The about section gets one link; the facebook and website sections are stored as empty
        // lists.
        List<Link> about = new ArrayList<>();
        about.add(new Link("About", "https://program-notes.example/about/"));
        ArrayList<Link> facebook = new ArrayList<>();
        ArrayList<Link> website = new ArrayList<>();
        // SparseArray.put replaces any list already stored under the same key, so each key holds
        // exactly one list.
        sections.put(R.string.about_title, about);
        sections.put(R.string.facebook, facebook);
        sections.put(R.string.website, website);
    }

}
