/*
 * Builds and holds the app's static catalogue of topic cards, link lists and credits, which init
 * fills from hard-coded entries and from the asset folders under "programs". Each code-backed card
 * is a Language whose constructor starts a DataFill background task. That task walks the card's
 * asset folder, turning every subfolder into a nested Language and every file into a leaf whose
 * name drops its extension. Link-only cards (books, interview, big-O) put Links objects into the
 * same inner list and are flagged by hasLinks. init stores the AssetManager before building any
 * folder-backed card, because fill reads it through the static assets field.
 */
package com.jalrelor.programs.pro;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * All members are static, so the catalogue lives for the whole process and is shared by every
 * screen that reads it.
 */
public class Languages {

    /**
     * Top-level cards in display order; the adapter chooses a wider layout by index, so inserting
     * or reordering cards changes which ones get it.
     */
    public static final List<Language> ITEMS = new ArrayList<>();
    /**
     * Link lists keyed by a string resource id, so a title resource maps straight to its entries;
     * init leaves the facebook and website lists empty.
     */
    public static final SparseArray<List<Links>> LINKS = new SparseArray<>();
    public static final List<Dev> DEVS = new ArrayList<>();
    public static boolean isStorageGranted = false;
    /**
     * Card sizes in pixels, recomputed by every init call from the display metrics, so read them
     * only after init has run.
     */
    public static int cardMargin;
    public static int cardMargin2;
    public static float cardCorner;
    public static float cardTextSize;
    public static int cardHeight;
    /**
     * Used by every fill call to list asset folders; it stays null until init assigns it.
     */
    public static AssetManager assets;

    /**
     * The list guards keep repeated calls from adding duplicate credits or cards, while the card
     * dimensions are recomputed on each call so they follow the current display metrics.
     */
    static void init(AssetManager assets, Resources resources) {
        Languages.assets = assets;
        // Credits are added only while the list is empty.
        if (DEVS.size() == 0) {
            DEVS.add(new Dev("Alex Morgan", "Aspiring SRE\nhttps://alexmorgan.example", R.drawable.div));
            DEVS.add(new Dev("Sam Carter", "http://samcarter.example", R.drawable.pra));
            DEVS.add(new Dev("Jordan Lee", "Paranoid Hacker\nhttps://jordanlee.example", R.drawable.rah));
        }
        // applyDimension multiplies dip values by the display density, so 5 dip becomes 10 px at
        // density 2.0.
        cardCorner = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, resources.getDisplayMetrics());
        // Zero dip converts to 0 px at any density.
        cardMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, resources.getDisplayMetrics());
        // Set directly in pixels, with no density conversion.
        cardMargin2 = 10;
        // SP units also follow the user's font scale, so 7 sp is 14 px at a scaled density of 2.0.
        cardTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 7, resources.getDisplayMetrics());
        // 60 dip gives 120 px at density 2.0.
        cardHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, resources.getDisplayMetrics());
        // 34 is the number of cards added below: 30 code topics, books, interview, pseudo codes
        // and big-O. A second call returns here, so adding or removing a card must change this
        // number too.
        if (ITEMS.size() == 34)
            return;
        //add all languages
        ITEMS.add(new Language(R.drawable.ic_c_logo, com.pddstudio.highlightjs.models.Language.C, Color.parseColor("#FFC102"), "c", "C Programming"));
        // Each of these constructors starts a background fill of programs/<folder>, so the inner
        // lists of these cards fill in after init has already returned.
        ITEMS.add(new Language(R.drawable.ic_java_logo, com.pddstudio.highlightjs.models.Language.JAVA, Color.parseColor("#FD9701"), "java", "Java"));
        ITEMS.add(new Language(R.drawable.ic_cpp_logo, com.pddstudio.highlightjs.models.Language.C_PLUS_PLUS, Color.parseColor("#617D8A"), "cpp", "C++"));
        // Topics that are not a single language still pick a highlighter, here C, which every
        // nested folder and program inherits from its parent.
        ITEMS.add(new Language(R.drawable.ic_ds_logo, com.pddstudio.highlightjs.models.Language.C, Color.parseColor("#67AC5B"), "dsf", "Data Structures"));
        ITEMS.add(new Language(R.drawable.ic_python_logo, com.pddstudio.highlightjs.models.Language.PYTHON, Color.parseColor("#409388"), "python", "Python"));
        ITEMS.add(new Language(R.drawable.ic_csharp_logo, com.pddstudio.highlightjs.models.Language.C_SHARP, Color.parseColor("#98CB00"), "csharp", "C#"));
        ITEMS.add(new Language(R.drawable.ic_perl_logo, com.pddstudio.highlightjs.models.Language.PERL, Color.parseColor("#1A8ADF"), "perl", "Perl"));
        ITEMS.add(new Language(R.drawable.ic_html_five_logo, com.pddstudio.highlightjs.models.Language.HTML, Color.parseColor("#4053AF"), "html", "HTML"));
        ITEMS.add(new Language(R.drawable.ic_ruby_logo, com.pddstudio.highlightjs.models.Language.RUBY, Color.parseColor("#33B4E7"), "ruby", "Ruby"));
        ITEMS.add(new Language(R.drawable.ic_php_logo, com.pddstudio.highlightjs.models.Language.PHP, Color.parseColor("#AF0120"), "php", "PHP"));
        ITEMS.add(new Language(R.drawable.ic_js_logo, com.pddstudio.highlightjs.models.Language.JAVA_SCRIPT, Color.parseColor("#E05141"), "js", "JavaScript"));
        ITEMS.add(new Language(R.drawable.ic_asp_logo, com.pddstudio.highlightjs.models.Language.X86_ASSEMBLY, Color.parseColor("#4B515D"), "asp", "ASP"));
        ITEMS.add(new Language(R.drawable.ic_algo_logo, com.pddstudio.highlightjs.models.Language.C, Color.parseColor("#3A5998"), "aoa", "Algorithms"));
        ITEMS.add(new Language(R.drawable.ic_cg_logo, com.pddstudio.highlightjs.models.Language.C, Color.parseColor("#55ACEF"), "cg", "Computer Graphics"));
        ITEMS.add(new Language(R.drawable.ic_stylesheet_logo, com.pddstudio.highlightjs.models.Language.CSS, Color.parseColor("#2E5E86"), "csss", "CSS"));
        ITEMS.add(new Language(R.drawable.sql_logo, com.pddstudio.highlightjs.models.Language.SQL, Color.parseColor("#FFC102"), "sql", "SQL"));
        ITEMS.add(new Language(R.drawable.mysql_logo, com.pddstudio.highlightjs.models.Language.SQL, Color.parseColor("#FD9701"), "mysql", "MySQL"));
        ITEMS.add(new Language(R.drawable.plsql_logo, com.pddstudio.highlightjs.models.Language.SQL, Color.parseColor("#617D8A"), "plsql", "PL/SQL"));
        ITEMS.add(new Language(R.drawable.r_logo, com.pddstudio.highlightjs.models.Language.R, Color.parseColor("#67AC5B"), "r", "R"));
        ITEMS.add(new Language(R.drawable.lua, com.pddstudio.highlightjs.models.Language.LUA, Color.parseColor("#409388"), "lua", "LUA"));
        ITEMS.add(new Language(R.drawable.ai_logo, com.pddstudio.highlightjs.models.Language.C, Color.parseColor("#98CB00"), "ai", "Artificial Intelligence"));
        ITEMS.add(new Language(R.drawable.css_logo, com.pddstudio.highlightjs.models.Language.C, Color.parseColor("#1A8ADF"), "css", "Cryptography & Security"));
        ITEMS.add(new Language(R.drawable.bigdata_logo, com.pddstudio.highlightjs.models.Language.JAVA, Color.parseColor("#4053AF"), "bda", "Big Data Analysis"));
        ITEMS.add(new Language(R.drawable.os_logo, com.pddstudio.highlightjs.models.Language.C, Color.parseColor("#33B4E7"), "os", "Operating Systems"));
        ITEMS.add(new Language(R.drawable.mp_logo, com.pddstudio.highlightjs.models.Language.ARM_ASSEMBLER, Color.parseColor("#AF0120"), "mp", "Microprocessor"));
        ITEMS.add(new Language(R.drawable.dsp_logo, com.pddstudio.highlightjs.models.Language.MATLAB, Color.parseColor("#E05141"), "dsp", "Digital Signal Processing"));
        ITEMS.add(new Language(R.drawable.dwm_logo, com.pddstudio.highlightjs.models.Language.JAVA, Color.parseColor("#4B515D"), "dwmpds", "PDS & DWM"));
        ITEMS.add(new Language(R.drawable.sp_logo, com.pddstudio.highlightjs.models.Language.C, Color.parseColor("#3A5998"), "spcc", "System Programming"));
        ITEMS.add(new Language(R.drawable.nw_logo, com.pddstudio.highlightjs.models.Language.C, Color.parseColor("#55ACEF"), "cn", "Computer Networks"));
        ITEMS.add(new Language(R.drawable.assembly_logo, com.pddstudio.highlightjs.models.Language.ARM_ASSEMBLER, Color.parseColor("#2E5E86"), "assembly", "Assembly"));

        // Built from a string resource id instead of a folder, so no assets are read, the path
        // stays null and getContent returns the Integer id.
        Language books = new Language(R.drawable.books, Color.parseColor("#E27E2F"), R.string.books);
        ITEMS.add(books);
        // Passing true marks the card as a link list; the flag stays true once any such child is
        // added.
        books.addChild(new Links("Algorithms", "https://learnhub.example/books/AlgorithmsNotesForProfessionals.html"), true);
        books.addChild(new Links("Angular2", "https://learnhub.example/books/Angular2NotesForProfessionals.html"), true);
        books.addChild(new Links("AngularJS", "https://learnhub.example/books/AngularJSNotesForProfessionals.html"), true);
        books.addChild(new Links("Bash", "https://learnhub.example/books/BashNotesForProfessionals.html"), true);
        books.addChild(new Links("C", "https://learnhub.example/books/CNotesForProfessionals.html"), true);
        books.addChild(new Links("CPlusPlus", "https://learnhub.example/books/CPlusPlusNotesForProfessionals.html"), true);
        books.addChild(new Links("CSharp", "https://learnhub.example/books/CSharpNotesForProfessionals.html"), true);
        books.addChild(new Links("CSS", "https://learnhub.example/books/CSSNotesForProfessionals.html"), true);
        books.addChild(new Links("DotNETFramework", "https://learnhub.example/books/DotNETFrameworkNotesForProfessionals.html"), true);
        books.addChild(new Links("EntityFramework", "https://learnhub.example/books/EntityFrameworkNotesForProfessionals.html"), true);
        books.addChild(new Links("ExcelVBA", "https://learnhub.example/books/ExcelVBANotesForProfessionals.html"), true);
        books.addChild(new Links("Git", "https://learnhub.example/books/GitNotesForProfessionals.html"), true);
        books.addChild(new Links("Haskell", "https://learnhub.example/books/HaskellNotesForProfessionals.html"), true);
        books.addChild(new Links("Hibernate", "https://learnhub.example/books/HibernateNotesForProfessionals.html"), true);
        books.addChild(new Links("HTML5Canvas", "https://learnhub.example/books/HTML5CanvasNotesForProfessionals.html"), true);
        books.addChild(new Links("HTML5", "https://learnhub.example/books/HTML5NotesForProfessionals.html"), true);
        books.addChild(new Links("Java", "https://learnhub.example/books/JavaNotesForProfessionals.html"), true);
        books.addChild(new Links("JavaScript", "https://learnhub.example/books/JavaScriptNotesForProfessionals.html"), true);
        books.addChild(new Links("jQuery", "https://learnhub.example/books/jQueryNotesForProfessionals.html"), true);
        books.addChild(new Links("Kotlin", "https://learnhub.example/books/KotlinNotesForProfessionals.html"), true);
        books.addChild(new Links("LaTeX", "https://learnhub.example/books/LaTeXNotesForProfessionals.html"), true);
        books.addChild(new Links("Linux", "https://learnhub.example/books/LinuxNotesForProfessionals.html"), true);
        books.addChild(new Links("MATLAB", "https://learnhub.example/books/MATLABNotesForProfessionals.html"), true);
        books.addChild(new Links("MicrosoftSQLServer", "https://learnhub.example/books/MicrosoftSQLServerNotesForProfessionals.html"), true);
        books.addChild(new Links("MongoDB", "https://learnhub.example/books/MongoDBNotesForProfessionals.html"), true);
        books.addChild(new Links("MySQL", "https://learnhub.example/books/MySQLNotesForProfessionals.html"), true);
        books.addChild(new Links("NodeJS", "https://learnhub.example/books/NodeJSNotesForProfessionals.html"), true);
        books.addChild(new Links("ObjectiveC", "https://learnhub.example/books/ObjectiveCNotesForProfessionals.html"), true);
        books.addChild(new Links("OracleDatabase", "https://learnhub.example/books/OracleDatabaseNotesForProfessionals.html"), true);
        books.addChild(new Links("Perl", "https://learnhub.example/books/PerlNotesForProfessionals.html"), true);
        books.addChild(new Links("PHP", "https://learnhub.example/books/PHPNotesForProfessionals.html"), true);
        books.addChild(new Links("PostgreSQL", "https://learnhub.example/books/PostgreSQLNotesForProfessionals.html"), true);
        books.addChild(new Links("PowerShell", "https://learnhub.example/books/PowerShellNotesForProfessionals.html"), true);
        books.addChild(new Links("Python", "https://learnhub.example/books/PythonNotesForProfessionals.html"), true);
        books.addChild(new Links("ReactJS", "https://learnhub.example/books/ReactJSNotesForProfessionals.html"), true);
        books.addChild(new Links("ReactNative", "https://learnhub.example/books/ReactNativeNotesForProfessionals.html"), true);
        books.addChild(new Links("R", "https://learnhub.example/books/RNotesForProfessionals.html"), true);
        books.addChild(new Links("Ruby", "https://learnhub.example/books/RubyNotesForProfessionals.html"), true);
        books.addChild(new Links("RubyOnRails", "https://learnhub.example/books/RubyOnRailsNotesForProfessionals.html"), true);
        books.addChild(new Links("SpringFramework", "https://learnhub.example/books/SpringFrameworkNotesForProfessionals.html"), true);
        books.addChild(new Links("SQL", "https://learnhub.example/books/SQLNotesForProfessionals.html"), true);
        books.addChild(new Links("Swift", "https://learnhub.example/books/SwiftNotesForProfessionals.html"), true);
        books.addChild(new Links("TypeScript", "https://learnhub.example/books/TypeScriptNotesForProfessionals.html"), true);
        books.addChild(new Links("VBA", "https://learnhub.example/books/VBANotesForProfessionals.html"), true);
        books.addChild(new Links("VisualBasic_NET", "https://learnhub.example/books/VisualBasic_NETNotesForProfessionals.html"), true);
        books.addChild(new Links("Xamarin", "https://learnhub.example/books/XamarinFormsNotesForProfessionals.html"), true);

        // Same pattern as books: a resource-id title with child Links in place of asset programs.
        Language interview = new Language(R.drawable.interview, Color.parseColor("#F6C243"), R.string.interview);
        ITEMS.add(interview);
        interview.addChild(new Links("C", "https://learnhub.example/c/"), true);
        interview.addChild(new Links("Java", "https://learnhub.example/java/"), true);
        interview.addChild(new Links("Algorithms", "https://learnhub.example/algorithms/"), true);
        interview.addChild(new Links("String", "https://learnhub.example/string/"), true);
        interview.addChild(new Links("Linked List", "https://learnhub.example/linked-list/"), true);
        interview.addChild(new Links("Arrays", "https://learnhub.example/array/"), true);
        interview.addChild(new Links("Data Structure", "https://learnhub.example/data-structure/"), true);
        interview.addChild(new Links("SQL", "https://learnhub.example/sql/"), true);
        interview.addChild(new Links("PL/SQL", "https://learnhub.example/pl-sql/"), true);
        interview.addChild(new Links("Security", "https://learnhub.example/security/"), true);


        // A folder-backed card placed among the link cards; at index 32 it falls in the adapter's
        // wider-layout range.
        ITEMS.add(new Language(R.drawable.ic_algo, com.pddstudio.highlightjs.models.Language.JAVA, Color.parseColor("#67AC5B"), "sorting", "Pseudo codes"));

        Language bigO = new Language(R.drawable.bigo, Color.parseColor("#ED6337"), R.string.bigO);
        ITEMS.add(bigO);
        bigO.addChild(new Links("Sorting Algorithms", "https://learnhub.example/sorting-algorithms/"), true);
        bigO.addChild(new Links("Data Structures", "https://learnhub.example/data-structures/"), true);
        bigO.addChild(new Links("Graph Algorithms", "https://learnhub.example/graph-algorithms/"), true);
        bigO.addChild(new Links("Searching Algorithms", "https://learnhub.example/searching-algorithms/"), true);
        bigO.addChild(new Links("Java Collections", "https://learnhub.example/java-collections/"), true);


        // These lists go only into LINKS and not into ITEMS, so they never appear as cards.
        List<Links> about = new ArrayList<>();
        about.add(new Links("About", "https://learnhub.example/about/"));
        ArrayList<Links> fb = new ArrayList<>();

        ArrayList<Links> web = new ArrayList<>();
        LINKS.put(R.string.about_title, about);
        LINKS.put(R.string.facebook, fb);
        LINKS.put(R.string.website, web);

    }

    /**
     * A node of the catalogue tree: a top card, a folder or a program file. Its inner list holds
     * child Language nodes for folders and Links for link cards, so readers must check each
     * element's type.
     */
    public static class Language implements Serializable {
        private Integer logo;
        private Integer color;
        /**
         * contentId and content are alternatives, and getContent prefers the String.
         */
        private Integer contentId;
        private String content;
        private List<Object> inner;
        /**
         * Asset-relative path such as programs/c/loops; null for link cards.
         */
        private String path;
        private Language parent;
        private com.pddstudio.highlightjs.models.Language highlightLanguage;
        /**
         * True when the first asset entry under path has a dot in its name, which fill takes to
         * mean a folder of program files rather than of subfolders.
         */
        private boolean isProgramsList;
        private boolean hasLinks;

        /**
         * Every constructor chains here, so inner starts as an empty list for every node.
         */
        private Language() {
            inner = new LinkedList<>();
            isProgramsList = false;
            hasLinks = false;
        }

        public Language(Integer logo, Integer color, String content) {
            this();
            this.color = color;
            this.logo = logo;
            this.content = content;
        }

        public Language(Integer logo, Integer color, Integer content) {
            this();
            this.color = color;
            this.logo = logo;
            this.contentId = content;
        }

        /**
         * The path becomes programs/<folder> with the platform separator. The DataFill task then
         * lists that path on a worker thread, so the constructor returns before inner is filled.
         */
        public Language(Integer logo, com.pddstudio.highlightjs.models.Language highlightDetectedLanguage, Integer color, String folder, String content) {
            this();
            this.color = color;
            this.logo = logo;
            this.highlightLanguage = highlightDetectedLanguage;
            this.content = content;
            this.path = "programs" + File.separator + folder;
            new DataFill().execute(this);
        }

        /**
         * Builds a child while the parent's fill runs: colour and highlighter come from the
         * parent, and path extends the parent's path by folder. A name with no dot is a subfolder
         * and is filled at once, on the same thread, so a whole subtree is read before the
         * parent's loop moves on. A dotted name is a file: fill passes "bubble_sort.c" in as
         * "bubble sort.c", and the display text becomes "bubble sort".
         */
        public Language(Language parent, String folder, String content, String path) {
            this();
            this.parent = parent;
            this.color = this.parent.getBackgroundColor();
            this.path = path + File.separator + folder;
            this.highlightLanguage = this.parent.getLanguage();
            if (!folder.contains("."))
                fill();
            if (!folder.contains("."))
                this.content = content;
            else
                this.content = content.substring(0, content.lastIndexOf("."));
        }

        public void fill() {
            try {
                // assets.list returns only the entry names directly under path, so an empty folder
                // gives an empty list.
                List<String> list = Arrays.asList(Languages.assets.list(this.path));
                // On an empty list get(0) throws IndexOutOfBoundsException, which the second catch
                // prints, leaving inner empty and the flag false.
                isProgramsList = list.get(0).contains(".");

                // Underscores become spaces for the display text only; the raw name still builds
                // the child path.
                for (String i : list)
                    this.inner.add(new Language(this, i, i.replace("_", " "), this.path));
            } catch (IOException e) {
                // A path that cannot be listed is logged and leaves the node with no children.
                Log.e("Init", "Programs of " + path + " not found");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public List<Object> getInner() {
            return inner;
        }

        /**
         * Returns false for file leaves and for folders whose fill has not finished or found
         * nothing.
         */
        public Boolean hasChilds() {
            if (this.inner == null || this.inner.size() == 0)
                return false;
            return true;
        }

        /**
         * Once any child is added with isLink true, the flag stays true, so a later non-link child
         * does not clear it. Returns the List.add result, which for a LinkedList is always true.
         */
        public Boolean addChild(Object i, Boolean isLink) {
            if (!hasLinks)
                hasLinks = isLink;
            return this.inner.add(i);
        }

        /**
         * Returns either a String or an Integer string resource id, so callers must test the type,
         * as the adapter does.
         */
        public Object getContent() {
            return content != null ? content : contentId;
        }

        /**
         * Returns the drawable resource of the logo.
         */
        public Integer getLogo() {
            return logo;
        }

        public String getPath() {
            return path;
        }

        /**
         * Swaps the leading "programs" for "Jalrelor" in the path, so "programs/c/loops" becomes
         * "/Jalrelor/c/loops".
         */
        public String getDownloadPath() {
            return File.separator + path.replaceFirst("programs", "Jalrelor");
        }

        /**
         * Null for link cards, which are built without a highlighter.
         */
        public com.pddstudio.highlightjs.models.Language getLanguage() {
            return highlightLanguage;
        }

        public Boolean containsProgramsList() {
            return isProgramsList;
        }

        public Integer getBackgroundColor() {
            return color;
        }

        public Boolean hasLinks() {
            return hasLinks;
        }

    }

    /**
     * A name and URL pair shown by link cards and held in LINKS. It is Serializable because a
     * Language's inner list can hold these, and serializing a Language includes that list.
     */
    public static class Links implements Serializable {
        private String name;
        private String url;

        Links() {

        }

        Links(String name, String url) {
            this();
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Credit entry with a name, a description that may span lines separated by a newline, and a
     * drawable id.
     */
    public static class Dev {
        private String name;
        private String desc;
        private Integer pic;

        private Dev() {
        }

        public Dev(String name, String desc, Integer pic) {
            this();
            this.name = name;
            this.desc = desc;
            this.pic = pic;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public Integer getImage() {
            return pic;
        }
    }

    /**
     * Runs fill off the main thread on the first argument only. It returns nothing, so callers see
     * completion only by rereading the node's inner list.
     */
    static class DataFill extends AsyncTask<Language, Void, Void> {
        @Override
        protected Void doInBackground(Language... languages) {
            languages[0].fill();
            return null;
        }
    }

}
