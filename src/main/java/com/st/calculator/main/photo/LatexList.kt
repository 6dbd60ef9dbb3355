package com.st.calculator.main.photo

/**
 * The recognised LaTeX split into its lines (at `\\` or a line break).
 */
class LatexList(val originalLatex: String) {

    class Source(val latex: String)

    val latexs: List<String> = originalLatex.split("\\\\", "\n").map { it.trim() }.filter { it.isNotEmpty() }

    /** The lines as one LaTeX text for display. */
    val latex: String = latexs.joinToString("\\\\")

    /** The lines as the solver reads them, one per line. */
    val source = Source(latexs.joinToString("\n"))
}
