#!/usr/bin/env python3
"""Recomputes pom.xml's exclude list: starts from an empty list (or, with --keep, from the current one),
compiles, excludes every source file that has an error, and repeats until `mvn compile` passes.
Usage: python3 scripts/exclude-loop.py <repo dir> [--keep] [--show FILE_SUBSTRING]
Prints which files left or joined the list. Compile errors of the last round go to <repo>/target/last-compile.log."""
import os, re, subprocess, sys
repo = os.path.abspath(sys.argv[1]); pom = os.path.join(repo, 'pom.xml')
keep = '--keep' in sys.argv
def norm(f): return f.replace('$$', '*')
def get():
    return set(re.findall(r'<exclude>([^<]+)</exclude>', open(pom).read()))
def put(files):
    p = open(pom).read()
    body = ''.join(f'                    <exclude>{norm(f)}</exclude>\n' for f in sorted(files))
    p = re.sub(r'(<excludes>\n)(.*?)(                  </excludes>)', lambda m: m.group(1) + body + m.group(3), p, flags=re.S)
    open(pom, 'w').write(p)
before = get()
ex = set(before) if keep else set()
while True:
    put(ex)
    subprocess.run(f'rm -rf {repo}/target/android/src {repo}/target/classes', shell=True)
    r = subprocess.run(['mvn', '-q', 'compile', '-Dmaven.compiler.maxerrs=100000'], capture_output=True, text=True, cwd=repo)
    out = r.stdout + r.stderr
    open(os.path.join(repo, 'target', 'last-compile.log'), 'w').write(out)
    bad = {norm(f) for f in re.findall(r'target/android/src/([^ :\[]+\.(?:kt|java))', out)}
    for cls in re.findall(r'class ([\w.$]+), unresolved supertypes', out):
        f = cls.split('$')[0].replace('.', '/')
        for ext in ('.kt', '.java'):
            if os.path.exists(os.path.join(repo, 'src/main/java', f + ext)): bad.add(f + ext)
    bad = {b for b in bad if os.path.exists(os.path.join(repo, 'src/main/java', b.replace('*', '$$')))
           or '*' in b}
    new = bad - ex
    print(f'{len(ex)} excluded; {len(new)} more fail', file=sys.stderr)
    if r.returncode == 0: break
    if not new:
        print('Errors outside src/main/java (stubs?) or unparsed; see target/last-compile.log', file=sys.stderr)
        print(out[-4000:]); sys.exit(1)
    ex |= new
after = get()
print('now in the build:', *sorted(before - after), sep='\n  ')
print('newly excluded:', *sorted(after - before), sep='\n  ')
print(f'{len(after)} files excluded')
