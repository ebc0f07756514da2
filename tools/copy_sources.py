#!/usr/bin/env python3
"""Copies src/main/java into target/src-built, leaving out every path named in not-built.txt.

not-built.txt (at the project root) holds one source path a line, relative to the project root,
optionally followed by '#' and the reason it stays out; blank lines and lines starting with '#'
are ignored. The Kotlin and Java compilers read only the copy, so tests and the start see only
what is built. Files are copied only when changed, and stale copies are removed.
"""
import os, shutil, sys

root, out = sys.argv[1], sys.argv[2]
src = os.path.join(root, 'src', 'main', 'java')
skip = set()
with open(os.path.join(root, 'not-built.txt'), encoding='utf-8') as f:
    for line in f:
        line = line.split('#', 1)[0].strip()
        if line:
            skip.add(os.path.normpath(line))
wanted = set()
for d, _, files in os.walk(src):
    for n in files:
        p = os.path.join(d, n)
        rel = os.path.relpath(p, root)
        if rel in skip or not n.endswith(('.kt', '.java')):
            continue
        r = os.path.relpath(p, src)
        wanted.add(r)
        t = os.path.join(out, r)
        if not os.path.exists(t) or os.path.getmtime(t) != os.path.getmtime(p) or os.path.getsize(t) != os.path.getsize(p):
            os.makedirs(os.path.dirname(t), exist_ok=True)
            shutil.copy2(p, t)
for d, _, files in os.walk(out):
    for n in files:
        r = os.path.relpath(os.path.join(d, n), out)
        if r not in wanted:
            os.remove(os.path.join(out, r))
print(f'[copy_sources] {len(wanted)} files built, {len(skip)} left out')
