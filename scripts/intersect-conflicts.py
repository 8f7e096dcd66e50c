#!/usr/bin/env python3
"""Resolves git conflict blocks in pom.xml's exclude list by keeping only the lines both sides have;
then run exclude_loop.py --keep to exclude again whatever still fails."""
import sys
p = sys.argv[1]; out = []; mode = None; ours = []; theirs = []
for line in open(p):
    if line.startswith('<<<<<<< '): mode = 'o'; ours = []; theirs = []; continue
    if line.startswith('=======') and mode == 'o': mode = 't'; continue
    if line.startswith('>>>>>>> ') and mode == 't':
        out.extend(l for l in ours if l in theirs or '<exclude>' not in l); mode = None; continue
    (ours if mode == 'o' else theirs if mode == 't' else out).append(line)
open(p, 'w').write(''.join(out))
