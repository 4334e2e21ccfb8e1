package com.branelor.chat.ui

// The thread view model's members under the names other classes call (the view model's own file keeps its first-commit form).
