package com.obvizo.gbuikit.styles

/**
 * A view which can be styled like a font
 */
interface GBUIStylableFont
