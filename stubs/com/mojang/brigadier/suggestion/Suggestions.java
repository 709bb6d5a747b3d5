// Stand-in for Brigadier's completions, sorted ignoring case.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {
}
