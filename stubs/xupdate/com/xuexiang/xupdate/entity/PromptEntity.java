// Stand-in for XUpdate, which no registry serves (JitPack only): the prompt's look, which the project's prompter ignores.
package com.xuexiang.xupdate.entity;

public class PromptEntity {
}
