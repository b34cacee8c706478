package com.obvizo.gbuikit.states

interface GBUIStateful
